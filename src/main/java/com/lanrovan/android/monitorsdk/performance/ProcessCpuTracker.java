/*
 * Samples CPU use by calling android.os.Process.readProcFile, found by reflection. It reads
 * system-wide counters from /proc/stat, the process's counters from /proc/<pid>/stat and the load
 * averages from /proc/loadavg. Each update call subtracts the counters saved by the previous call
 * from the fresh ones. It turns those differences into the process's and the whole system's busy
 * share, then saves the fresh counters as the next baseline. Results are left in public fields,
 * and the process percentage is also returned, so update has to be called repeatedly for the
 * deltas to mean anything.
 */
package com.lanrovan.android.monitorsdk.performance;

import com.lanrovan.android.monitorsdk.utils.Log;

import java.lang.reflect.Method;

public class ProcessCpuTracker {
    /**
     * Indices into mStatsData where update picks up the parsed per-process values.
     */
    private static final int PROCESS_STAT_MAJOR_FAULTS = 1;
    private static final int PROCESS_STAT_UTIME = 2;
    private static final int PROCESS_STAT_STIME = 3;
    private static final int PROCESS_STAT_THREADS = 4;
    public Method mReadProcFile;
    public String mPidStatFile;
    // readProcFile format flags for /proc/<pid>/stat
    public static final int[] PROCESS_STATS_FORMAT = new int[] {
            32, 544, 32, 32, 32, 32, 32, 32, 32, 8224, 32, 8224, 32, 8224,
            8224, 32, 32, 32, 32, 8224, 32, 32, 32
    };

    // readProcFile format flags for /proc/stat
    public static final int[] SYSTEM_CPU_FORMAT = new int[] {
            288, 8224, 8224, 8224, 8224, 8224, 8224, 8224
    };

    // readProcFile format flags for /proc/loadavg
    private static final int[] LOAD_AVERAGE_FORMAT = new int[] {
            16416, 16416, 16416
    };

    /**
     * Filled by readProcFile from the pid stat file; update reads only slots 1 to 4.
     */
    public final long mStatsData[] = new long[5];
    /**
     * Filled from /proc/stat; update combines slots 0 to 6 into user, system, idle, I/O wait, IRQ
     * and soft-IRQ counts.
     */
    public final long mSysCpu[] = new long[7];
    public final float mLoadAverageData[] = new float[3];
    /**
     * Scratch buffer, so a failed or rejected read never overwrites mLoadAverageData.
     */
    public float mLoadAverageDataTemp[] = new float[3];
    public int mMyPidPercent;
    /**
     * Baselines are the counters saved by the last successful update and are the starting point
     * for the next deltas; they start at zero, so the first update measures the full cumulative
     * counts.
     */
    public long mProcessBaseSystemTime;
    public long mProcessBaseUserTime;
    public long mProcessSystemTime;
    public long mProcessUserTime;
    public int mRelIdleTime;
    public int mRelIoWaitTime;
    public int mRelIrqTime;
    public int mRelSoftIrqTime;
    public int mRelSystemTime;
    public int mRelUserTime;
    public int mTotalSysPercent;

    public long mBaseIdleTime;
    public long mBaseIoWaitTime;
    public long mBaseIrqTime;
    public long mBaseSoftIrqTime;
    public long mBaseSystemTime;
    public long mBaseUserTime;

    public long mMajorFault;
    public long mThreadCount;
    public long mSystemTotalCpuTime;
    public long mSystemRunCpuTime;

    public int mProcessRelSystemTime;
    public int mProcessRelUserTime;
    public int mCpuCount = 4;

    /**
     * The stat path is set before the lookup; if the lookup throws, mReadProcFile stays null and
     * update only logs a warning.
     */
    public ProcessCpuTracker(int pid){
        try {
            mPidStatFile = "/proc/" + pid + "/stat";
            mReadProcFile = android.os.Process.class
                    .getMethod("readProcFile", String.class, int[].class, String[].class, long[].class, float[].class);
            mReadProcFile.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Zeroes the scratch buffer and reads the three load averages into it. They are copied to
     * mLoadAverageData only if the read succeeds and none is above 200; otherwise the previous
     * values stay, so a read of 1.5, 250.0, 0.8 is dropped whole.
     */
    public void loadAvgages(){
        mLoadAverageDataTemp[0] = 0.0F;
        mLoadAverageDataTemp[1] = 0.0F;
        mLoadAverageDataTemp[2] = 0.0F;
        try {
            // The null receiver works because readProcFile is static; the Boolean result tells
            // whether the file was parsed.
            if((Boolean) mReadProcFile.invoke(null,"/proc/loadavg", LOAD_AVERAGE_FORMAT,
                    null, null, mLoadAverageDataTemp) && !(mLoadAverageDataTemp[0] > 200)
                    && !(mLoadAverageDataTemp[1] > 200)
                    && !(mLoadAverageDataTemp[2] > 200)){
                mLoadAverageData[0] = mLoadAverageDataTemp[0];
                mLoadAverageData[1] = mLoadAverageDataTemp[1];
                mLoadAverageData[2] = mLoadAverageDataTemp[2];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int update() {
        int ret_percent = 0;
        if (mReadProcFile != null && mPidStatFile != null) {
            try {
                boolean readSysCpu = (Boolean) mReadProcFile.invoke(null,"/proc/stat", SYSTEM_CPU_FORMAT,
                        null, mSysCpu, null);

                // Without system counters no delta can be formed, so it returns 0 before touching
                // any baseline.
                if (!readSysCpu) {
                    return 0;
                }

                boolean readProcStat = (Boolean) mReadProcFile.invoke(null,mPidStatFile, PROCESS_STATS_FORMAT,
                        null, mStatsData, null);
                // Load averages are refreshed even when the pid file read fails.
                loadAvgages();
                if(readProcStat){
                    mProcessUserTime = mStatsData[PROCESS_STAT_UTIME];
                    mProcessSystemTime = mStatsData[PROCESS_STAT_STIME];
                    mMajorFault = mStatsData[PROCESS_STAT_MAJOR_FAULTS];
                    mThreadCount = mStatsData[PROCESS_STAT_THREADS];

                    // If either process counter is below its baseline, both process deltas are set
                    // to zero instead of going negative.
                    if(mProcessUserTime < mProcessBaseUserTime || mProcessSystemTime < mProcessBaseSystemTime){
                        mProcessRelUserTime = 0;
                        mProcessRelSystemTime = 0;
                    } else {
                        mProcessRelUserTime = (int) (mProcessUserTime - mProcessBaseUserTime);
                        mProcessRelSystemTime = (int) (mProcessSystemTime - mProcessBaseSystemTime);
                    }


                    // Slots 0 and 1 are summed and treated as user time.
                    long sysUserTime = mSysCpu[0] + mSysCpu[1];
                    long sysSystemTime = mSysCpu[2];
                    long sysIdleTime = mSysCpu[3];
                    long sysIoWaitTime = mSysCpu[4];
                    long sysIrqTime = mSysCpu[5];
                    long sysSoftIrqTime = mSysCpu[6];

                    mSystemRunCpuTime = sysUserTime + sysSystemTime;
                    mSystemTotalCpuTime = mSystemRunCpuTime + sysIdleTime + sysIoWaitTime + sysIrqTime + sysSoftIrqTime;

                    // If any system counter went backwards, all six deltas are zeroed and the
                    // percentages are skipped, so ret_percent stays 0 for this call.
                    if (sysUserTime < mBaseUserTime || sysSystemTime < mBaseSystemTime
                            || sysIoWaitTime < mBaseIoWaitTime || sysIrqTime < mBaseIrqTime
                            || sysSoftIrqTime < mBaseSoftIrqTime || sysIdleTime < mBaseIdleTime) {
                        mRelUserTime = 0;
                        mRelSystemTime = 0;
                        mRelIoWaitTime = 0;
                        mRelIrqTime = 0;
                        mRelSoftIrqTime = 0;
                        mRelIdleTime = 0;
                    } else {
                        mRelUserTime = (int) (sysUserTime - mBaseUserTime);
                        mRelSystemTime = (int) (sysSystemTime - mBaseSystemTime);
                        mRelIoWaitTime = (int) (sysIoWaitTime - mBaseIoWaitTime);
                        mRelIrqTime = (int) (sysIrqTime - mBaseIrqTime);
                        mRelSoftIrqTime = (int) (sysSoftIrqTime - mBaseSoftIrqTime);
                        mRelIdleTime = (int) (sysIdleTime - mBaseIdleTime);
                        long totalTime = (long) mRelUserTime + mRelSystemTime + mRelIoWaitTime
                                + mRelIrqTime + mRelSoftIrqTime + mRelIdleTime;
                        // Example: process deltas of 30 + 10 against a total of 400 give
                        // 100*40/400 = 10, and user plus system deltas of 200 give
                        // mTotalSysPercent 50. A total of 0 or 1 leaves ret_percent at 0 and the
                        // percent fields unchanged.
                        if (totalTime > 1) {
                            ret_percent = (int) (100L * ((long) mProcessRelUserTime + mProcessRelSystemTime) / totalTime);
                            mTotalSysPercent = (int) (100L * ((long) mRelUserTime + mRelSystemTime) / totalTime);
                            mMyPidPercent = ret_percent;
                            // mTotalSysPercent is capped at 100, and mMyPidPercent is capped at
                            // mTotalSysPercent; the returned ret_percent keeps the uncapped value.
                            if (mTotalSysPercent > 100) {
                                mTotalSysPercent = 100;
                            }
                            if (ret_percent > mTotalSysPercent) {
                                mMyPidPercent = mTotalSysPercent;
                            }
                        }
                    }

                    // Both process and system baselines advance only when the pid read succeeded,
                    // so after a failed pid read the next deltas span both intervals.
                    mProcessBaseUserTime = mProcessUserTime;
                    mProcessBaseSystemTime = mProcessSystemTime;
                    mBaseUserTime = sysUserTime;
                    mBaseSystemTime = sysSystemTime;
                    mBaseIoWaitTime = sysIoWaitTime;
                    mBaseIrqTime = sysIrqTime;
                    mBaseSoftIrqTime = sysSoftIrqTime;
                    mBaseIdleTime = sysIdleTime;
                }
            } catch (Exception e) {
                // Any reflection or cast failure ends here, and the method returns ret_percent as
                // it stood, which is 0 unless the percentages were already computed.
                e.printStackTrace();
            }
        }else{
            // Reached when the constructor's lookup failed, leaving mReadProcFile null.
            Log.w("ProcessCpu","readProcFile : "+mReadProcFile +", mPidStatFile : "+mPidStatFile);
        }

        return ret_percent;
    }
}
