/*
 * Supplies the scheduler on which use case work is subscribed and run.
 */
package com.quarevan.financial.setting.domain.executor;

import rx.Scheduler;

public interface ISettingScheduler {
    Scheduler getScheduler();
}
