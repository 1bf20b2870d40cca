package com.mitator.qarecordlib;

/** Outcome of TtdQARecordSDK.initSDK. */
public interface IQARecordInitListener {
    void onSuccess();

    void onError(int errNo, String msg);
}
