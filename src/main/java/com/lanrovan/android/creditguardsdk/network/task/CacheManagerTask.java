/*
 * Runs one disk save or read of a CgMsgPackStorageUtils cache file off the main thread. Call
 * saveData or setReadType first to choose the mode and encryption, then startLoad with the file
 * name. doInBackground then branches on saveMode. A read is skipped when CgApplication reports a
 * user change, and its result reaches the read listener on the main thread. A save reports
 * nothing.
 */
package com.lanrovan.android.creditguardsdk.network.task;

import android.os.AsyncTask;

import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.utils.CgMsgPackStorageUtils;
import com.lanrovan.android.creditguardsdk.utils.WLog;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 读写磁盘数据
 */
public class CacheManagerTask<T> extends AsyncTask<String, Void, T> {
    /**
     * With core size 0 and an unbounded LinkedBlockingQueue, ThreadPoolExecutor adds workers past
     * the core only when the queue refuses a task. So at most one worker runs despite the maximum
     * of 3, and it exits after 60 idle seconds.
     */
    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(0, 3, 60, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    private static final String TAG = CacheManagerTask.class.getSimpleName();
    private OnReadFinishListener readListener;
    private Class<T> dataClass;
    private boolean saveMode = false;
    /**
     * Defaults to true, so the one-argument saveData and setReadType work on encrypted files.
     */
    private boolean encrypted = true;
    private Object data;

    @Override
    protected T doInBackground(String... params) {
        return loadFromStorage(params);
    }

    /**
     * 保存确保传递的数据是明文数据
     *
     * @param data this is you will be saved data
     */
    public void saveData(Object data) {
        this.saveMode = true;
        this.data = data;
    }

    /**
     * 保存确保传递的数据是明文数据
     *
     * @param data      this is you will be saved data
     * @param encrypted this is bool of data is or not encrypted
     */
    public void saveData(Object data, boolean encrypted) {
        this.saveMode = true;
        this.data = data;
        this.encrypted = encrypted;
    }

    /**
     * 获取cache数据
     *
     * @param dataClass 数据类型,需要一致,否则会转换异常
     */
    public void setReadType(Class<T> dataClass) {
        this.saveMode = false;
        this.dataClass = dataClass;
    }

    /**
     * 获取cache数据
     *
     * @param dataClass 数据类型,需要一致,否则会转换异常
     * @param encrypted 数据是否加密
     */
    public void setReadType(Class<T> dataClass, boolean encrypted) {
        this.saveMode = false;
        this.dataClass = dataClass;
        this.encrypted = encrypted;
    }

    /**
     * 开启异步task
     */
    public void startLoad(String fileName) {
        // An AsyncTask can execute only once, so each save or read needs a fresh, configured
        // instance.
        executeOnExecutor(EXECUTOR, fileName);
    }

    /**
     * @param params 分别为保存或读取的文件名
     */
    protected T loadFromStorage(String... params) {
        if (this.saveMode) {
            CgMsgPackStorageUtils.saveToCacheDir(this.data, params[0], this.encrypted);
            return null;
        } else {
            Object data = null;
            try {
                // 每次获取数据时判断用户是否变化
                if (!CgApplication.checkUserChanged()) {
                    data = CgMsgPackStorageUtils.readFromDir(this.dataClass, params[0], this.encrypted);
                }
            } catch (ClassCastException e) {
                WLog.debug(TAG, e.toString());
            }
            // data stays null when the user changed or a ClassCastException was caught, so the
            // listener then receives null.
            return (T) data;
        }
    }

    @Override
    protected void onPostExecute(T result) {
        super.onPostExecute(result);
        // Only read runs report, and a null result is delivered too.
        if (!saveMode && readListener != null) {
            readListener.onReadFinished(result);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // After a cancel, onPostExecute is not called, and clearing the listener releases the
        // caller.
        readListener = null;
    }

    /**
     * 读取完成时回调
     */
    public void setOnReadFinishListener(OnReadFinishListener listener) {
        this.readListener = listener;
    }

    public abstract interface OnReadFinishListener<T>
    {
        public abstract void onReadFinished(T data);
    }
}
