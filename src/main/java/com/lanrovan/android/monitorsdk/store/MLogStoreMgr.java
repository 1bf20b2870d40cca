/*
 * Buffers MLog entries in memory and writes them to the SQLite store in batches. A batch is
 * written at once when 5 entries are buffered, or otherwise within 5 seconds of the first buffered
 * entry, using TaskExecutor callbacks under token 0. Building the single instance also starts
 * UploadEngine and submits a one-time cleanup that removes rows older than 3 days and, above 3000
 * rows, the 1000 oldest. Reads and deletes go straight to the database, and count adds the
 * buffered entries to the database total.
 */
package com.lanrovan.android.monitorsdk.store;

import android.content.Context;

import com.lanrovan.android.monitorsdk.model.MLog;
import com.lanrovan.android.monitorsdk.upload.UploadEngine;
import com.lanrovan.android.monitorsdk.utils.TaskExecutor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 使用
 * MLogStoreMgr.getInstance(context).add(log)，把log入库。
 *
 * Log管理
 * 1.单例，mgr
 * 2.num < 3000，保存条数
 * 3.added data的时候条件
 */

public class MLogStoreMgr {

    private static final String TAG = MLogStoreMgr.class.getSimpleName();

    private static MLogStoreMgr mInstance;

    // 最大限制内存存储logs最大条数
    private static final int MAX_LOG_SIZE = 5;

    // 数据库中最大的log条数
    private static final int MAX_LOG_COUNT = 3000;

    // 内存存储logs多久存储一次，单位毫秒
    private static final long STORE_INTERVAL = 5 * 1000L;

    private IMLogStore mStore;

    private List<MLog> mLogs;

    private MLogStoreMgr(Context context) {
        mLogs = new CopyOnWriteArrayList<>();
        mStore = new MLogSqliteStore(context);
        // 开始上传
        UploadEngine.getInstance().start();
        TaskExecutor.getInstance().submit(new CleanDbTask());
    }

    /**
     * Only the first caller's context is used to open the database; contexts passed on later calls
     * are ignored.
     */
    public static synchronized MLogStoreMgr getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MLogStoreMgr(context);
        }
        return mInstance;
    }

    public void add(MLog data) {

        synchronized (mLogs) {
            mLogs.add(data);
        }

        // Example: the first of four adds schedules a write 5 seconds later, and the next three
        // see that pending callback and schedule nothing. A fifth add cancels the pending write
        // and posts an immediate one.
        if (mLogs.size() >= MAX_LOG_SIZE) {
            // 先清空现有队列
            TaskExecutor.getInstance().removeCallbacks(0);
            TaskExecutor.getInstance().postDelayed(0, mStoreTask, 0L);
        } else {
            if (!TaskExecutor.getInstance().hasCallbacks(0)) {
                TaskExecutor.getInstance().postDelayed(0, mStoreTask, STORE_INTERVAL);
            }
        }

    }

    public void clear() {
        // The database is cleared first and the memory buffer second, so entries added in between
        // are also dropped.
        mStore.clear();
        mLogs.clear();
    }

    public long count() {
        int dbCount = mStore.count();
        // The two counts are read separately, so a write running at the same time can make the
        // total briefly high or low.
        int mgrCount = mLogs.size();
        return dbCount + mgrCount;
    }

    public long dbCount() {
        return mStore.count();
    }

    public int delete(List<MLog> logs) {
        return mStore.delete(logs);
    }

    public List<MLog> get(int num) {
        return mStore.get(num);
    }

    public long memoryCount() {
        return mLogs.size();
    }

    private Runnable mStoreTask = new Runnable() {
        @Override
        public void run() {
            store();
        }
    };

    /**
     * The buffer is copied and cleared under the lock, and the slow insert runs outside it, so
     * entries added during the insert wait for the next write.
     */
    public synchronized void store() {
        try {

            List<MLog> list = null;
            synchronized (mLogs) {
                if (mLogs.size() > 0) {
                    list = new ArrayList<MLog>(mLogs);
                    mLogs.clear();
                }
            }
            if (list != null && list.size() > 0) {
                mStore.insert(list);
            }
        } catch (Throwable ignored) {
        }
    }

    private void clearOldLogByCount() {
        // Removes the 1000 rows with the lowest ids; CleanDbTask calls this only when the row
        // count is above 3000, so 3500 rows become 2500.
        int clearCount = 1000;
        mStore.clearOldLogByCount(clearCount);
    }

    public class CleanDbTask implements Runnable {

        @Override
        public void run() {
            // Age cleanup runs first, so the 3000-row check counts only rows that survived it.
            clearOldLogByTime();
            if (mStore.count() > MAX_LOG_COUNT) {
                clearOldLogByCount();
            }
        }
    }

    private void clearOldLogByTime() {
        Calendar calendar = Calendar.getInstance();
        int clearDays = 3;
        // The cutoff is now minus 3 days in milliseconds, compared as text with the stored time
        // values, which PerformanceReporter sets from System.currentTimeMillis.
        calendar.add(Calendar.DATE, -clearDays);
        long time = calendar.getTimeInMillis();
        mStore.clearOldLogByField("time", String.valueOf(time));
    }


}
