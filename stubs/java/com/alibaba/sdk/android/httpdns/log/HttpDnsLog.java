// Stand-in for the Alibaba HTTPDNS SDK (not served by any registry): the members the app calls.
package com.alibaba.sdk.android.httpdns.log;

import com.alibaba.sdk.android.httpdns.ILogger;

public class HttpDnsLog {
    private static boolean enabled;
    private static ILogger logger;

    public static void enable(boolean enable) {
        enabled = enable;
    }

    public static void setLogger(ILogger value) {
        logger = value;
    }

    /** Passes a line to the logger while logging is enabled. */
    public static void log(String message) {
        if (enabled && logger != null) {
            logger.log(message);
        }
    }
}
