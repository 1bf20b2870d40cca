/*
 * Abstraction that hands out an rx Scheduler; implementations choose which one.
 */
package com.finance.home.domain.executor;

import rx.Scheduler;

public interface PostExecutionThread {
    Scheduler getScheduler();
}
