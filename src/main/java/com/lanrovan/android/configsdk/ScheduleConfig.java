package com.lanrovan.android.configsdk;

import java.util.HashMap;

/**
 * One scheduled config fetch: what to fetch (type, url, params), for which app version, how often
 * (interval, in seconds) and who receives the answer.
 */
public class ScheduleConfig {
    public enum Option {
        /** Fetch only while the app runs in the foreground. */
        FOREGROUND,
        /** Fetch in the background too. */
        BACKGROUND
    }

    /**
     * Receives the body of each answer of a scheduled fetch, or the error.
     */
    public interface Callback {
        void onSuccess(String type, String data);

        void onError(String type, Throwable error);
    }

    public Callback callback;
    public String type;
    public String appVersion;
    public long interval;
    public Option option;
    public HashMap<String, Object> params;
    public String url;
}
