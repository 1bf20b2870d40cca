/*
 * Catches crashes in two places, the main looper's loop and the crash listener callback, and
 * decides which ones to report and absorb. A crash qualifies when a frame of its stack belongs to
 * a filtered package. On the main thread, such crashes are reported and the loop is restarted.
 * Background-thread crashes are also reported, and counted as handled, while the app is in the
 * foreground.
 */
package com.lanrovan.android.monitorsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanrovan.android.monitorsdk.crash.CrashListener;
import com.lanrovan.android.monitorsdk.performance.PerformanceMonitor;
import com.lanrovan.android.monitorsdk.utils.Log;

import java.util.ArrayList;

import unnamed.StringUtils;
import unnamed.PackageFilterHolder;

/**
 * describe: 异常处理
 */
public class ExceptionProcessor implements CrashListener {

    private PerformanceMonitor mMonitor;

    /**
     * Returns true when any stack frame's class name contains one of the filter strings, leaving
     * out frames of this class itself; any failure while checking yields false.
     */
    private boolean isBypassSystem(Throwable throwable) {
        try {
            StackTraceElement[] stack = throwable.getStackTrace();
            ArrayList<String> filters = PackageFilterHolder.filter.packages;
            // With no configured filters, the SDK's own package is the only filter.
            if (filters == null || filters.isEmpty()) {
                filters = new ArrayList<>();
                filters.add("com.lanrovan.android.monitorsdk");
            }
            if (stack != null && stack.length > 0) {
                boolean canBypass = false;
                for (StackTraceElement element : stack) {
                    if (element != null) {
                        String className = element.getClassName();
                        if (!TextUtils.isEmpty(className)) {
                            for (String filter : filters) {
                                Log.d("ExceptionProcessor", filter);
                                // For filter "com.example.app", a frame in
                                // "com.example.app.ui.Main" matches, while frames inside this
                                // class never count.
                                if (className.contains(filter) && !className.contains(ExceptionProcessor.class.getName()))
                                    canBypass = true;
                            }
                        }
                    }
                }
                return canBypass;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Posts a task to the main looper that runs the given runnable and then takes over the
     * looper's message loop.
     */
    public void init(PerformanceMonitor monitor, final Runnable runnable) {
        mMonitor = monitor;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Looper.loop only returns by throwing; after a reported crash the runnable runs
                // again and a fresh loop starts on the same thread.
                while (true) {
                    try {
                        runnable.run();
                        Looper.loop();
                    } catch (Throwable e) {
                        StringUtils.onLoopCrash();
                        if (isBypassSystem(e)) {
                            MonitorSDK.report("appCrash", e, true);
                        } else {
                            // Crashes outside the filtered packages leave the loop and go on to
                            // the normal uncaught handling.
                            throw e;
                        }
                    }
                }
            }
        });
        // Registers this object so crashes reaching the crash library's handler come to
        // uncaughtException.
        MonitorSDK.setCrashListener(this);
    }

    /**
     * 捕获crash回调：过滤包内的异常直接上报；非主线程异常在前台时上报
     */
    @Override
    public boolean uncaughtException(Thread t, Throwable e) {
        try {
            if (isBypassSystem(e)) {
                MonitorSDK.report("appCrash", e, true);
                return true;
            }
            // A main-thread crash outside the filters falls through and returns false.
            if (t != Looper.getMainLooper().getThread()) {
                // Background-thread crashes count as handled only while the monitor reports the
                // app in the foreground.
                if (mMonitor.mIsInBackGround)
                    return false;
                else {
                    MonitorSDK.report("appCrash", e, true);
                    return true;
                }
            }
        } catch (Throwable e1) {
        }
        return false;
    }
}
