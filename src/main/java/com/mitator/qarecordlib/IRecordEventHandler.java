package com.mitator.qarecordlib;

/** Events of one recording started by TtdQARecordSDK.startRecord. */
public interface IRecordEventHandler {
    /** The recording ended: code 0 success, 1 failure, 2 cancelled. */
    void onComplate(RecordEntity data, int code);

    /** The recording was uploaded under its serial number. */
    void onSuccess(String serialNo);
}
