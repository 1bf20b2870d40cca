/*
 * Looks up the current process name and the free space on internal and external storage. The
 * process name comes from matching this process's PID against ActivityManager's list of running
 * app processes. Free space is computed from StatFs block counts and returned in whole megabytes.
 * Both storage methods return 0 when any exception occurs.
 */
package com.lanrovan.android.thana.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.List;

public class PackageUtils {

    public static final String getProcessName(Context context) {
        // "UNKNOWN" is returned both for a null context and when no running process has this PID.
        if (context == null) return "UNKNOWN";

        // 获取ActivityManager
        ActivityManager manager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // 获取系统进程信息
        List<ActivityManager.RunningAppProcessInfo> runningAppList
                = manager.getRunningAppProcesses();

        int mPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppList) {
            if (processInfo.pid == mPid) {
                return processInfo.processName;
            }
        }
        return "UNKNOWN";
    }

    //获取手机内部剩余存储空间
    public static long getDataAvailableMb() {
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // Multiplying the two longs before dividing keeps precision. For example, 262144
            // blocks × 4096 bytes = 1073741824 bytes, which divided by 1024 twice gives 1024 MB.
            // Any remainder below 1 MB is truncated.
            return availableBlocks * blockSize / 1024 / 1024;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    //获取SDCARD剩余存储空间
    public static long getExternalAvailableMb() {
        try {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // The same truncating MB conversion is applied to external storage. A result of 0 can
            // mean either no free space or a failure.
            long mbAvailabel = availableBlocks * blockSize / 1024 / 1024;
            return mbAvailabel;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
