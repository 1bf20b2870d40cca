package com.mitator.qarecordlib.core;

/** Outcome of a start or stop request to the video service. */
interface IRecordCallback {
    void onSuccess(Object data);

    void onError(int code, String msg);
}
