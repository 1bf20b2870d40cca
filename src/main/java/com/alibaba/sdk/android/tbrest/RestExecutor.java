/*
 * Runs submitted tasks on a scheduled thread pool that is created on the first call to execute and
 * shared through a static field. Its threads come from RestThreadFactory, which gives each one the
 * chosen priority and a name built from a global counter.
 */
package com.alibaba.sdk.android.tbrest;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.StringConcatUtils;

public class RestExecutor {
    public static int threadPriority = Thread.MIN_PRIORITY;
    public static final AtomicInteger threadCounter = new AtomicInteger();
    /**
     * Static, so the pool built from the first caller's poolSize and threadPriority serves all
     * instances, and later changes to those values have no effect on it.
     */
    public static ScheduledExecutorService executor;
    public Integer poolSize = 2;

    /**
     * Errors while creating the pool or submitting are printed rather than thrown, and the task is
     * then dropped.
     */
    public synchronized void execute(Runnable runnable) {
        try {
            if (executor == null) {
                executor = Executors.newScheduledThreadPool(poolSize, new RestThreadFactory(threadPriority));
            }
            executor.submit(runnable);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static class RestThreadFactory implements ThreadFactory {

        private final int priority;

        public RestThreadFactory(int priority) {
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable pR) {
            // The counter is static and shared, so thread numbers keep rising across all factories
            // and pools.
            int cur = threadCounter.getAndIncrement();
            Thread t = new Thread(pR, StringConcatUtils.concatIntToString(cur, ("RestSend:")));
            t.setPriority(priority);
            return t;
        }
    }
}
