/*
 * Schedules the periodic log upload as a single self-rescheduling UploadTask posted under
 * TaskExecutor.MSG_UPLOAD. start computes the delay and posts the task; after each run the task
 * recomputes the delay and posts itself again while bRunning stays true. stop clears the flag and
 * drops any pending post, so a run already under way finishes but does not reschedule.
 */
package com.lanrovan.android.monitorsdk.upload;

import android.net.NetworkInfo;

import com.lanrovan.android.monitorsdk.MonitorSDK;
import com.lanrovan.android.monitorsdk.utils.MonitorUtils;
import com.lanrovan.android.monitorsdk.utils.TaskExecutor;

public class UploadEngine {

    private static final String TAG = "UploadEngine";
    /**
     * 发送间隔与时间
     */
    protected long mPeriod;
    /**
     * 是否为后台模式
     */
    public boolean background = false;
    /**
     * 是否运行中
     */
    private boolean bRunning = false;
    /**
     * 执行主体
     */
    private static UploadEngine mInstance = new UploadEngine();

    /**
     * 计算下一次的执行事件
     */
    private long calNextInterval() {
        // Default of 300000 ms, kept when no network info is available.
        long def_time = 5 * 60 * 1000;
        if (background) {
            mPeriod = 5 * 60 * 1000;
        } else {
            NetworkInfo info = MonitorUtils.getNetworkInfo(MonitorSDK.sContext);
            if (info != null) {
                // On Wi-Fi the interval is 60000 ms, on any other network type 300000 ms.
                def_time = "WIFI".equals(info.getTypeName()) ? 1 * 60 * 1000 : 5 * 60 * 1000;
            }
            mPeriod = def_time;
        }
        return mPeriod;
    }



    public static UploadEngine getInstance() {
        return mInstance;
    }

    public synchronized void start() {
        bRunning = true;
        // Clears any earlier pending upload so repeated start calls leave only one scheduled task.
        if (TaskExecutor.getInstance().hasCallbacks(TaskExecutor.MSG_UPLOAD)) {
            TaskExecutor.getInstance().removeCallbacks(TaskExecutor.MSG_UPLOAD);
        }
        calNextInterval();
        if (!UploadTask.isRunning()) {
            // The anonymous task reschedules itself by passing this, so the same instance is
            // reused on every cycle.
            TaskExecutor.getInstance().postDelayed(TaskExecutor.MSG_UPLOAD, new UploadTask()
            {

                @Override public void onUploadExcuted() {
                    // Checked after each run so that a stop between posting and running ends the
                    // cycle.
                    if (bRunning) {
                        calNextInterval();
                        if (TaskExecutor.getInstance().hasCallbacks(TaskExecutor.MSG_UPLOAD)) {
                            TaskExecutor.getInstance().removeCallbacks(TaskExecutor.MSG_UPLOAD);
                        }
                        if (!UploadTask.isRunning()) {
                            TaskExecutor.getInstance().postDelayed(TaskExecutor.MSG_UPLOAD, this, mPeriod);
                        }
                    }
                }

                @Override public void deleteError() {
                }
            }, mPeriod);
        }
    }

    public synchronized void stop() {
        bRunning = false;
        TaskExecutor.getInstance().removeCallbacks(TaskExecutor.MSG_UPLOAD);
    }



}
