/*
 * Static factories that hand out a new scheduler source on each call: io for running work, main
 * thread for delivering results.
 */
package com.quarevan.financial.setting.presentation.executor;

public class SchedulerProvider {
    public static SettingSchedulers settingSchedulers() {
        return new SettingSchedulers();
    }

    public static SettingPostSchedulers settingPostSchedulers() {
        return new SettingPostSchedulers();
    }
}
