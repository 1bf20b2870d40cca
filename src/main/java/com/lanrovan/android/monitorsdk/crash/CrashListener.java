package com.lanrovan.android.monitorsdk.crash;

/**
 * Asked first about an uncaught exception; returning true takes the crash as handled, so it does
 * not reach ACRA's handler (and the app goes on).
 */
public interface CrashListener {
    boolean uncaughtException(Thread thread, Throwable throwable);
}
