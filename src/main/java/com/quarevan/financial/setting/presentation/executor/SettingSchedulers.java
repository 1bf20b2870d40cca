/*
 * Subscribe scheduler that runs use case work on RxJava's io pool, keeping blocking calls off the
 * main thread.
 */
package com.quarevan.financial.setting.presentation.executor;

import com.quarevan.financial.setting.domain.executor.ISettingScheduler;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class SettingSchedulers implements ISettingScheduler {
    @Override
    public Scheduler getScheduler() {
        return Schedulers.io();
    }
}
