/*
 * Runs each log write on a small thread pool, where the worker's own buffer from
 * MmapBufferProvider writes the string. The pool keeps no core threads and has at most 4 workers,
 * which idle out after 10 seconds. Its task queue holds 16. When both are full, the oldest waiting
 * task is dropped to make room.
 */
package com.lanrovan.android.thana.storage.mmap;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Mmap模式存日志类
 */
public final class ThanaMmapStorageExecutor {

    private static final String TAG = ThanaMmapStorageExecutor.class.getSimpleName();

    /**
     * With zero core threads, tasks first fill the queue and a single worker starts. More workers,
     * up to 4, are added only once all 16 queue slots are taken.
     */
    private ExecutorService executor = new ThreadPoolExecutor(0,
            4,
            10, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(16),
            Executors.defaultThreadFactory(),
            new ThanaStorageDiscardOldestPolicy());

    public void execute(final String log) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Each pool thread writes through its own buffer, and therefore to its own file.
                ThanaStorageBuffer writer = MmapBufferProvider.getInstance().getBuffer();
                writer.write(log);
            }
        });
    }

    /**
     * 丢弃最老日志策略类
     */
    public static class ThanaStorageDiscardOldestPolicy implements RejectedExecutionHandler {

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // After shutdown, the rejected task is dropped.
            if (!executor.isShutdown()) {
                executor.getQueue().poll();
                // Resubmits once a slot has been freed. If the queue has filled again in the
                // meantime, this handler runs again.
                executor.execute(r);
            }
        }
    }
}
