/*
 * Background thread that takes log strings from the shared queue one at a time and passes each to
 * the mmap storage executor. It blocks while the queue is empty.
 */
package com.lanrovan.android.thana.storage.executor;

import android.os.Process;

import androidx.annotation.NonNull;

import com.lanrovan.android.thana.storage.mmap.ThanaMmapStorageExecutor;
import com.lanrovan.android.thana.util.TLog;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Thana日志存储线程
 */
public class ThanaStorageDispatcher extends Thread {

    private static final String THREAD_NAME = ThanaStorageDispatcher.class.getSimpleName();

    //mmap模式存储日志执行器
    private ThanaMmapStorageExecutor executor = new ThanaMmapStorageExecutor();

    //Thana日志队列，存储日志
    private LinkedBlockingQueue<String> queue;

    public ThanaStorageDispatcher(@NonNull LinkedBlockingQueue<String> queue) {
        super(THREAD_NAME);
        this.queue = queue;
    }

    @Override
    public void run() {
        try {
            // Sets this thread to the default priority before the loop starts.
            Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
            // isAlive is true for the running thread itself, so in practice the loop ends only
            // when take is interrupted.
            while (isAlive()) {
                String log = queue.take();
                executor.execute(log);
            }
            //一般不会执行到这里，除非isAlive为false
            throw new InterruptedException(THREAD_NAME + " die.");
        } catch (InterruptedException e) {
            // Interruption ends the thread after logging. Entries still in the queue are not
            // drained.
            TLog.error(THREAD_NAME + " die.", e);
        }
    }
}
