package com.lanrovan.android.monitorsdk.anr;

import android.os.Looper;

/**
 * An ANR seen by the monitor: an error whose stack trace is the main thread's stack at the moment
 * it was taken.
 */
public class AnrError extends Error {
    private static final long serialVersionUID = 1L;

    private AnrError(StackTraceElement[] mainStack) {
        super("Application Not Responding");
        setStackTrace(mainStack);
    }

    /** Takes the main thread's current stack (and only that thread's). */
    public static AnrError NewMainOnly() {
        return new AnrError(Looper.getMainLooper().getThread().getStackTrace());
    }
}
