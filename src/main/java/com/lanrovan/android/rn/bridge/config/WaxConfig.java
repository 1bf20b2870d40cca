package com.lanrovan.android.rn.bridge.config;

import android.app.Application;
import android.content.pm.ApplicationInfo;

/** The React bridge's settings read from the host app: whether it is a debug build. */
public class WaxConfig {
    private static boolean debug;

    public static void init(Application application) {
        debug = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug() {
        return debug;
    }
}
