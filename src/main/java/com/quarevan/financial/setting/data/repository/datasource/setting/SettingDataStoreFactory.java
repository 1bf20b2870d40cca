/*
 * Picks the settings data store for a request: a cache-backed store when caching is enabled,
 * otherwise one that only calls the API.
 */
package com.quarevan.financial.setting.data.repository.datasource.setting;

import com.quarevan.financial.setting.data.net.SettingsApi;
import com.quarevan.financial.setting.data.repository.datasource.SettingDataStore;

public class SettingDataStoreFactory {

    private final SettingsApi settingsApi;

    public SettingDataStoreFactory(SettingsApi settingsApi) {
        this.settingsApi = settingsApi;
    }

    /**
     * Each call builds a new store around the shared API, so no store state carries over between
     * calls.
     */
    public SettingDataStore create(boolean enableCache) {
        if (enableCache) {
            return new SettingLocalFirstDataStore(settingsApi);
        } else {
            return new SettingRemoteDataStore(settingsApi);
        }
    }
}
