/*
 * Writes error logs through Log.e only when SDKManager reported debug mode at class load; the flag
 * is read once and never refreshed.
 */
package com.jalvotra.caimibbssdk.utils;

import android.util.Log;

import com.lanrovan.lib.common.sdk.SDKManager;

public class LogUtils {

    private static boolean enabled;

    static {
        enabled = SDKManager.getInstance().isDebug();
    }

    public static void logError(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }
}
