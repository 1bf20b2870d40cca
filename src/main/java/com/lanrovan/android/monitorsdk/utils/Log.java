/*
 * Wraps the android.util.Log API with the same method names and signatures.
 */
package com.lanrovan.android.monitorsdk.utils;

import unnamed.StringUtils;

public class Log {


    /**
     * Not read by any method in this class.
     */
    public static boolean sprintLog = true;

    private Log() {
    }

    /**
     * Each logging method, this one and all overloads below, ignores its arguments, calls
     * StringUtils.touchRuntime and returns 0, so nothing is written to the system log through this
     * class.
     */
    public static int d(String tag, String msg) {
        StringUtils.touchRuntime();
        return 0;
    }


    public static int d(String tag, String msg, Throwable tr) {
        StringUtils.touchRuntime();
        return 0;
    }


    public static int e(String tag, String msg) {
        StringUtils.touchRuntime();
        return 0;
    }


    public static int e(String tag, String msg, Throwable tr) {
        StringUtils.touchRuntime();
        return 0;
    }

    /**
     * Unlike the logging methods, this delegates to android.util.Log and returns its result.
     */
    public static String getStackTraceString(Throwable tr) {
        return android.util.Log.getStackTraceString(tr);
    }


    public static int i(String tag, String msg) {
        StringUtils.touchRuntime();
        return 0;
    }


    public static int i(String tag, String msg, Throwable tr) {
        StringUtils.touchRuntime();
        return 0;
    }


    /**
     * Also delegates to android.util.Log, so it reports the system setting even though the logging
     * methods here write nothing.
     */
    public static boolean isLoggable(String tag, int level) {
        return android.util.Log.isLoggable(tag, level);
    }

    public static int println(int priority, String tag, String msg) {
        StringUtils.touchRuntime();
        return 0;
    }


    public static int v(String tag, String msg) {
        StringUtils.touchRuntime();
        return 0;
    }


    public static int v(String tag, String msg, Throwable tr) {
        StringUtils.touchRuntime();
        return 0;
    }


    public static int w(String tag, String msg) {
        StringUtils.touchRuntime();
        return 0;
    }


    public static int w(String tag, String msg, Throwable tr) {
        StringUtils.touchRuntime();
        return 0;
    }


    public static int w(String tag, Throwable tr) {
        StringUtils.touchRuntime();
        return 0;
    }


    public static int wtf(String tag, String msg) {
        StringUtils.touchRuntime();
        return 0;
    }


    public static int wtf(String tag, Throwable tr) {
        StringUtils.touchRuntime();
        return 0;
    }


    public static int wtf(String tag, String msg, Throwable tr) {
        StringUtils.touchRuntime();
        return 0;
    }

}
