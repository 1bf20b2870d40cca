package com.lanrovan.android.finance.domain.executor;

import rx.Scheduler;

/**
 * The scheduler the finance use cases deliver their results on.
 */
public interface PostExecutionThread {
    Scheduler getScheduler();
}
