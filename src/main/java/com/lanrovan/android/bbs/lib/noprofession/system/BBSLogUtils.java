package com.lanrovan.android.bbs.lib.noprofession.system;

import android.util.Log;

/** The forum's log lines. */
public class BBSLogUtils {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }
}
