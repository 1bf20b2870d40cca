package com.lanrovan.android.monitorsdk.crash;

import android.app.Application;

import org.acra.ErrorReporter;
import org.acra.config.ACRAConfiguration;
import org.acra.log.ACRALog;

/**
 * The monitor's crash capture: ACRA (org.acra) with a crash listener that is asked before ACRA's
 * uncaught-exception handler.
 */
public final class ACRA {
    public static final String LOG_TAG = org.acra.ACRA.LOG_TAG;
    public static boolean DEV_LOGGING = false;
    public static ACRALog log = org.acra.ACRA.log;
    private static volatile CrashListener sCrashListener;

    private ACRA() {
    }

    public static void setLog(ACRALog acraLog) {
        log = acraLog;
        org.acra.ACRA.setLog(acraLog);
    }

    /** Starts ACRA, then puts the crash listener in front of its handler. */
    public static void init(Application app, ACRAConfiguration config) {
        org.acra.ACRA.DEV_LOGGING = DEV_LOGGING;
        org.acra.ACRA.init(app, config);
        final Thread.UncaughtExceptionHandler acraHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                CrashListener listener = sCrashListener;
                if (listener != null && listener.uncaughtException(thread, throwable)) {
                    return;
                }
                if (acraHandler != null) {
                    acraHandler.uncaughtException(thread, throwable);
                }
            }
        });
    }

    /** ACRA's reporter, or null before init. */
    public static ErrorReporter getErrorReporter() {
        return org.acra.ACRA.isInitialised() ? org.acra.ACRA.getErrorReporter() : null;
    }

    public static void setCrashListener(CrashListener listener) {
        sCrashListener = listener;
    }
}
