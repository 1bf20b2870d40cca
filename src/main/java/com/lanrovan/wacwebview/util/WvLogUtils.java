package com.lanrovan.wacwebview.util;

import android.util.Log;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * Log output of the web container; debug lines only in debuggable builds.
 */
public final class WvLogUtils {
    private WvLogUtils() {
    }

    public static void debug(String tag, String msg) {
        if (SDKManager.getInstance().isDebug()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
