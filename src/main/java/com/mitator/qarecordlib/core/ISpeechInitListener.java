package com.mitator.qarecordlib.core;

/** Outcome of creating a speech engine. */
interface ISpeechInitListener {
    void onSuccess();

    void onError(int code);
}
