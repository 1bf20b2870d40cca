package com.lanrovan.android.monitorsdk.performance.data;

/**
 * CPU figures of the last sample (percentages, load averages, IO waits), sent with reports.
 */
public class CpuStat {
    public float systemLoadAvg;
    public int sysCPUPercent;
    public int sysAvgCPUPercent;
    public int sysMaxCPUPercent;
    public int myPidCPUPercent;
    public int myAVGPidCPUPercent;
    public int myMaxPidCPUPercent;
    public int iOWaitTimeAvg;
    public int pidIoWaitCount;
    public float mPidPerCpuLoadAvg;
    public boolean cpuAlarmInBg;

    public String toCPUString() {
        return "{\"systemLoadAvg\":" + systemLoadAvg + ",\"sysCPUPercent\":" + sysCPUPercent
                + ",\"sysAvgCPUPercent\":" + sysAvgCPUPercent + ",\"sysMaxCPUPercent\":" + sysMaxCPUPercent
                + ",\"myPidCPUPercent\":" + myPidCPUPercent + ",\"myAVGPidCPUPercent\":" + myAVGPidCPUPercent
                + ",\"myMaxPidCPUPercent\":" + myMaxPidCPUPercent + ",\"iOWaitTimeAvg\":" + iOWaitTimeAvg
                + ",\"pidIoWaitCount\":" + pidIoWaitCount + ",\"pidPerCpuLoadAvg\":" + mPidPerCpuLoadAvg
                + ",\"cpuAlarmInBg\":" + cpuAlarmInBg + "}";
    }
}
