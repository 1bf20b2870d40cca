/*
 * On Android 9 and later, gives each process its own WebView data directory by passing the process
 * name as the suffix. init accepts only an Application context and throws otherwise. The process
 * name is found by matching the current pid among running app processes, and falls back to the
 * package name.
 */
package com.quarevan.financial.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

public final class FixAndroidPWebViewCrashHelper {

    public static void init(Context context) {
        if (!(context instanceof Application)) {
            throw new IllegalStateException("Please init it in Application!");
        }
        setWebViewDataDirectorySuffix(context);
    }

    private static void setWebViewDataDirectorySuffix(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        // Android accepts this suffix only before WebView is first used in the process, so init
        // belongs early in Application startup.
        WebView.setDataDirectorySuffix(FixAndroidPWebViewCrashHelper.getProcessName(context));
    }

    private static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (null == manager) {
            return context.getPackageName();
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return context.getPackageName();
    }

}
