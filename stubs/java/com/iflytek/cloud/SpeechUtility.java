package com.iflytek.cloud;

import android.content.Context;

/** Stand-in for the iFlytek speech SDK (not served): the process-wide utility created with the app id. */
public class SpeechUtility {
    private static SpeechUtility utility;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }

    public static SpeechUtility getUtility() {
        return utility;
    }

    public boolean destroy() {
        utility = null;
        return true;
    }
}
