/*
 * Runs submitted work on a thread pool as an injected singleton ThreadExecutor. execute hands each
 * command straight to the pool, which owns its threads and queue.
 */
package com.finance.home.data;

import androidx.annotation.NonNull;

import com.lanrovan.android.finance.domain.executor.ThreadExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FinanceJob implements ThreadExecutor {

    private final ThreadPoolExecutor executor;

    private static class JobThreadFactory implements ThreadFactory {

        private int count = 0;

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            // Names threads finance_home_0, finance_home_1 and so on, in creation order.
            return new Thread(runnable, "finance_home_" + count++);
        }
    }

    @Inject
    FinanceJob() {
        // The LinkedBlockingQueue is unbounded, so once the three core threads are busy, new tasks
        // wait in the queue. The pool never grows toward its maximum of five, and the ten-second
        // keep-alive never applies.
        executor = new ThreadPoolExecutor(3, 5, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new JobThreadFactory());
    }

    @Override
    public void execute(@NonNull Runnable command) {
        executor.execute(command);
    }
}
