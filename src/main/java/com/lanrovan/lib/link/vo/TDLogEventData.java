package com.lanrovan.lib.link.vo;

/**
 * Link data of a user event to log; taken with {@link #obtain} and given back with
 * {@link #recycle} once sent.
 */
public class TDLogEventData {

    private static TDLogEventData pool;

    public String eventName;
    public String eventCode;
    public String value;

    public static synchronized TDLogEventData obtain(String eventName, String eventCode, String value) {
        TDLogEventData data = pool != null ? pool : new TDLogEventData();
        pool = null;
        data.eventName = eventName;
        data.eventCode = eventCode;
        data.value = value;
        return data;
    }

    public void recycle() {
        eventName = null;
        eventCode = null;
        value = null;
        synchronized (TDLogEventData.class) {
            pool = this;
        }
    }
}
