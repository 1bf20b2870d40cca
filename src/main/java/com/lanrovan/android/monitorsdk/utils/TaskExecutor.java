/*
 * Runs background work for the monitor SDK in two stages: a single HandlerThread queues delayed
 * messages keyed by a what code, and when one comes due its Runnable is submitted to a lazily
 * built thread pool. The delay, the pending-check and the cancel all go through the same Handler,
 * so hasCallbacks and removeCallbacks see only tasks whose delay has not yet expired. Once
 * submitted to the pool, a task can no longer be cancelled here.
 */
package com.lanrovan.android.monitorsdk.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.StringConcatUtils;

public class TaskExecutor {

    private static int CORE_POOL_SIZE = 2;
    private static int MAX_POOL_SIZE = 10;
    private static int KEEP_ALIVE_TIME = 60;
    private static int threadPriority = Thread.MIN_PRIORITY;
    /**
     * Shared by every MThreadFactory, so thread numbers keep increasing across all pools.
     */
    private static final AtomicInteger threadCounter = new AtomicInteger();
    private static ThreadPoolExecutor threadPoolExecutor;

    protected static final String TAG = "TaskExecutor";
    public static final int MSG_STORE = 0;
    public static final int MSG_UPLOAD = 1;
    /**
     * Capacity of the pool's work queue.
     */
    private static final int QUEENCOUNT = 500;
    public static TaskExecutor instance;

    private Handler mHandler;
    private HandlerThread mHandlerThread;

    private TaskExecutor() {
        mHandlerThread = new HandlerThread("Monitor");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper())
        {
            @Override public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    // Only a Runnable message object is run; any other message is ignored, and
                    // failures are swallowed so the handler thread keeps looping.
                    if (msg.obj != null && msg.obj instanceof Runnable) {
                        getDefaulThreadPoolExecutor().submit((Runnable) msg.obj);
                    }
                } catch (Throwable ex) {
                }
            }
        };
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD) private static ThreadPoolExecutor createExecutor(int priority,
                                                                                          int corePoolSize,
                                                                                          int maximumPoolSize,
                                                                                          int keepAliveTime,
                                                                                          int queenCount) {
        BlockingQueue<Runnable> queue;
        if (queenCount > 0) {
            // With a bounded queue, threads beyond the two core threads are only created once 500
            // tasks are waiting; a count of 0 or less gives an unbounded queue, and the pool then
            // never grows past its core size.
            queue = new LinkedBlockingQueue<Runnable>(queenCount);
        } else {
            queue = new LinkedBlockingQueue<Runnable>();
        }
        ThreadFactory threadFactory = new MThreadFactory(priority);
        // When both the queue and the 10 threads are full, the oldest waiting task is dropped to
        // make room for the new one.
        RejectedExecutionHandler handler = new ThreadPoolExecutor.DiscardOldestPolicy();
        return new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, queue, threadFactory, handler);
    }

    /**
     * Built on first use under the class lock, so concurrent callers share one pool.
     */
    private synchronized static ThreadPoolExecutor getDefaulThreadPoolExecutor() {
        if (threadPoolExecutor == null) {
            threadPoolExecutor = createExecutor(threadPriority, CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, QUEENCOUNT);
        }
        return threadPoolExecutor;
    }

    public synchronized static TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public final boolean hasCallbacks(int what) {
        // Reports only messages still waiting in the Handler, not tasks already running in the
        // pool.
        return mHandler.hasMessages(what);
    }

    public final void postDelayed(int what, Runnable runnable, long delay) {
        try {
            // The message carries the what code so removeCallbacks and hasCallbacks can find it;
            // any failure is swallowed silently.
            Message message = Message.obtain(mHandler, what);
            message.obj = runnable;
            mHandler.sendMessageDelayed(message, delay);
        } catch (Exception ex) {

        }
    }

    public final void removeCallbacks(int what) {
        // Removes every pending message with this what code; messages with other codes, such as
        // MSG_STORE, are not affected.
        mHandler.removeMessages(what);
    }

    /**
     * Runs the task at once on the pool with no delay and no what code, so it cannot be cancelled
     * through removeCallbacks.
     */
    public void submit(Runnable r) {
        try {
            getDefaulThreadPoolExecutor().submit(r);
        } catch (Throwable ex) {
        }
    }

    /**
     * 基本簇的线程工厂
     */
    public static class MThreadFactory implements ThreadFactory {
        private int priority;

        public MThreadFactory(int priority) {
            this.priority = priority;
        }

        @Override public Thread newThread(Runnable r) {
            int threadNumber = threadCounter.getAndIncrement();
            // The name is built from the shared counter and the "Monitor:" text; every thread gets
            // the priority passed to the factory, which for the default pool is
            // Thread.MIN_PRIORITY.
            Thread t = new Thread(r, StringConcatUtils.concatIntToString(threadNumber, "Monitor:"));
            t.setPriority(priority);
            return t;
        }
    }

}
