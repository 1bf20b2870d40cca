/*
 * Same main-thread scheduler as FinanceUI, but implementing the PostExecutionThread from this
 * module's own domain package.
 */
package com.finance.home.presentation;

import com.finance.home.domain.executor.PostExecutionThread;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

@Singleton
public class UIThread implements PostExecutionThread {

    @Inject
    UIThread() {

    }

    @Override
    public Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
