/*
 * Settings data store that goes straight to the network: each fetch returns the API's observable
 * unchanged, with no local read, validation, saving or error tracking.
 */
package com.quarevan.financial.setting.data.repository.datasource.setting;

import com.quarevan.financial.setting.data.entity.DynamicSettingEntity;
import com.quarevan.financial.setting.data.net.SettingsApi;
import com.quarevan.financial.setting.data.repository.datasource.SettingDataStore;

import rx.Observable;

public class SettingRemoteDataStore implements SettingDataStore<DynamicSettingEntity> {

    private final SettingsApi settingsApi;

    public SettingRemoteDataStore(SettingsApi settingsApi) {
        this.settingsApi = settingsApi;
    }

    @Override
    public Observable<DynamicSettingEntity> fetchSettings(boolean loggedIn) {
        // No scheduler is applied here; threading is left to whoever subscribes.
        return settingsApi.fetchDynamicSettings(loggedIn);
    }
}
