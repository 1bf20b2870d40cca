package com.lanrovan.android.monitorsdk.performance;

/**
 * Scores out of 100: the device from its hardware scores (each out of 10), the system and this
 * process from how busy the CPU is (an idle CPU scores 100).
 */
public class CalculateScoreImpl {

    public int evaluateDeviceScore(PerformanceMonitor monitor, HardWareInfoGetter hardware) {
        int sum = hardware.getBrandScore() + hardware.getCpuCountScore() + hardware.getCpuModleCore()
                + hardware.getGpuScore() + hardware.getMemoryLimitScore() + hardware.getScreenScore();
        return Math.max(0, Math.min(100, sum * 100 / 60));
    }

    public int evaluateSystemScore(PerformanceMonitor monitor) {
        return Math.max(0, 100 - monitor.mSysCPUPercent);
    }

    public int evaluatePidScore(PerformanceMonitor monitor) {
        return Math.max(0, 100 - monitor.mMyPidCPUPercent);
    }
}
