package com.finance.shelf.shelf2.data;

import androidx.annotation.NonNull;

import com.lanrovan.android.finance.domain.executor.ThreadExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Executor for the finance domain ThreadExecutor of the shelf.
 */
@Singleton
public class JobExecutor implements ThreadExecutor {

    private final ThreadPoolExecutor executor;

    private static class JobThreadFactory implements ThreadFactory {

        private int count = 0;

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            return new Thread(runnable, "finance_shelf_" + count++);
        }
    }

    @Inject
    JobExecutor() {
        // The queue is unbounded, so tasks queue once three threads are busy. Idle core threads
        // are kept alive.
        executor = new ThreadPoolExecutor(3, 5, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new JobThreadFactory());
    }

    @Override
    public void execute(@NonNull Runnable command) {
        executor.execute(command);
    }
}
