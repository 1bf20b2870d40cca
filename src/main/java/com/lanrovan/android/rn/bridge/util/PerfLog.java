package com.lanrovan.android.rn.bridge.util;

import android.util.Log;

/** Performance notes of the React bridge, with the time since the bridge started. */
public class PerfLog {
    private static final long START = System.currentTimeMillis();

    public static void log(String tag, String message) {
        Log.d(tag, message + " (+" + (System.currentTimeMillis() - START) + "ms)");
    }
}
