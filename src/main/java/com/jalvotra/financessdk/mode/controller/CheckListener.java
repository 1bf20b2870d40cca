package com.jalvotra.financessdk.mode.controller;

/** Told once when a run of launch checks has finished. */
public interface CheckListener {
    void onCheckFinished();
}
