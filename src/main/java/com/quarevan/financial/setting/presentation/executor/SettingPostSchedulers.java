/*
 * Post scheduler that delivers use case results on the Android main thread, so observers can
 * update views directly.
 */
package com.quarevan.financial.setting.presentation.executor;

import com.quarevan.financial.setting.domain.executor.ISettingPostScheduler;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

public class SettingPostSchedulers implements ISettingPostScheduler {
    @Override
    public Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
