package com.lanrovan.lib.extension.app;

import android.content.Context;

/**
 * Holds the application context for code that has none at hand; set once when an SDK starts.
 */
public class AppContextStatic {

    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
