/*
 * Gives the library's PostExecutionThread the Android main-thread scheduler, so results are
 * observed on the UI thread; singleton-scoped within its component.
 */
package com.finance.home.presentation;

import com.lanrovan.android.finance.domain.executor.PostExecutionThread;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

@Singleton
public class FinanceUI implements PostExecutionThread {

    @Inject
    FinanceUI() {

    }

    @Override
    public Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
