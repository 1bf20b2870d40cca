/*
 * Supplies the scheduler on which use case results reach their observers.
 */
package com.quarevan.financial.setting.domain.executor;

import rx.Scheduler;

public interface ISettingPostScheduler {
    Scheduler getScheduler();

}
