package com.finance.shelf.shelf2.presentation;

import com.lanrovan.android.finance.domain.executor.PostExecutionThread;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/**
 * MainThread (UI Thread) implementation based on a {@link Scheduler}
 * which will execute actions on the Android UI thread
 */
@Singleton
public class UIThread implements PostExecutionThread {

    /**
     * Singleton with an injectable constructor, so a component creates one instance and shares it.
     */
    @Inject
    UIThread() { }

    /**
     * Results of use cases observed through this scheduler run on the Android main thread.
     */
    @Override public Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
