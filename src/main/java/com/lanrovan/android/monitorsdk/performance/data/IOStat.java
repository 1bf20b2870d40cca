package com.lanrovan.android.monitorsdk.performance.data;

/** IO wait of the last sample and its average. */
public class IOStat {
    public int currentIOWaitTime;
    public int avgIOWaitTime;
}
