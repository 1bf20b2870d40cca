package com.iflytek.cloud;

/** Stand-in for the iFlytek speech SDK (not served): the outcome of creating an engine, 0 = ready. */
public interface InitListener {
    void onInit(int code);
}
