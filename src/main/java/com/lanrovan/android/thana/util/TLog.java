package com.lanrovan.android.thana.util;

import android.util.Log;

/**
 * The SDK's own logcat output, under one tag.
 */
public final class TLog {
    private static final String TAG = "Thana";

    private TLog() {
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
