package com.lanrovan.android.monitorsdk.performance;

import android.content.Context;

/**
 * The device's hardware as the monitor scores it: each score is out of 10.
 */
public interface HardWareInfoGetter {
    int getBrandScore();

    int getCpuCore();

    int getCpuCountScore();

    int getCpuModleCore();

    void getGpuInfo(Context context);

    int getGpuScore();

    int getMemoryLimitScore();

    float getMaxCpuFreq();

    long getMaxGpuFreq();

    int getScreenScore();

    void saveCpuAndGpuInfo();
}
