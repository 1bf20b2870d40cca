package com.quarevan.financial.setting.data.repository.datasource;

import rx.Observable;

/**
 * T is the raw entity, which SettingsDataRepository maps to the domain model.
 */
public interface SettingDataStore<T> {
    //Emits the settings for the given login state.
    Observable<T> fetchSettings(boolean isLogin);
}
