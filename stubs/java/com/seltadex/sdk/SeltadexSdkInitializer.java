package com.seltadex.sdk;

import android.content.Context;

/**
 * Stand-in for the fund-trading SDK's initializer (the SDK itself is not available): it keeps the
 * application context and the debug flag the host sets, and grants no trading.
 */
public class SeltadexSdkInitializer {

    private static Context appContext;
    private static boolean debugMode;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void enableDebugMode(boolean enable) {
        debugMode = enable;
    }
}
