package com.seltadex.sdk.env;

import android.content.Context;

/** Stand-in for the fund-trading SDK (not available): per-app SDK data, here the HTTP user agent. */
public class SeltadexSdkData {
    private static SeltadexSdkData instance;
    private final String userAgent;

    private SeltadexSdkData(Context context) {
        userAgent = "SeltadexSdk/" + (context != null ? context.getPackageName() : "") + " "
                + System.getProperty("http.agent", "");
    }

    public static synchronized SeltadexSdkData getInstance(Context context) {
        if (instance == null) {
            instance = new SeltadexSdkData(context);
        }
        return instance;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
