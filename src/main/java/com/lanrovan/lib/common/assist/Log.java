package com.lanrovan.lib.common.assist;

/**
 * Debug log switch and output; callers check {@link #enabled} before building messages.
 */
public class Log {

    /** Whether debug output is written. */
    public static boolean enabled = false;

    public static void debug(String tag, String msg) {
        if (enabled) {
            android.util.Log.d(tag, String.valueOf(msg));
        }
    }

    /** Debug output under tag, written only while {@link #enabled}. */
    public static void c(String tag, String msg) {
        debug(tag, msg);
    }

    public static void warn(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
    }

    /** Debug output, as {@link #debug}. */
    public static void print(String tag, String msg) {
        debug(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        android.util.Log.e(tag, String.valueOf(msg), t);
    }
}
