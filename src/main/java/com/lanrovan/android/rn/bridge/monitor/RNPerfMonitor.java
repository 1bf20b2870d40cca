package com.lanrovan.android.rn.bridge.monitor;

import android.os.SystemClock;

import com.lanrovan.android.rn.bridge.util.PerfLog;

/** Times the React bridge from its start; elapsed() is the time since start(), 0 before it. */
public class RNPerfMonitor {
    private static long startTime;

    public static void start() {
        startTime = SystemClock.elapsedRealtime();
        PerfLog.log("RNPerformance", "RN 桥初始化完成");
    }

    public static long elapsed() {
        return startTime == 0 ? 0 : SystemClock.elapsedRealtime() - startTime;
    }
}
