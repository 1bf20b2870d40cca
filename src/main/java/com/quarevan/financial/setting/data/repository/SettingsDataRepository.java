/*
 * Supplies DynamicSettings to the domain layer. It chooses a data store through
 * SettingDataStoreFactory based on the cache flag, fetches the entity for the login state, and
 * maps each emitted entity with DynamicSettingMapper.
 */
package com.quarevan.financial.setting.data.repository;

import com.quarevan.financial.setting.data.entity.DynamicSettingEntity;
import com.quarevan.financial.setting.data.entity.mapper.DynamicSettingMapper;
import com.quarevan.financial.setting.data.repository.datasource.setting.SettingDataStoreFactory;
import com.quarevan.financial.setting.domain.interactor.GetDynamicSetting;
import com.quarevan.financial.setting.domain.model.DynamicSettings;
import com.quarevan.financial.setting.domain.repository.SettingsRepository;

import rx.Observable;
import rx.functions.Func1;

/**
 * {@link SettingsRepository} for retrieving setting data.
 */
public class SettingsDataRepository implements SettingsRepository {
    private final DynamicSettingMapper mapper;
    private final SettingDataStoreFactory dataStoreFactory;

    public SettingsDataRepository(DynamicSettingMapper mapper, SettingDataStoreFactory dataStoreFactory) {
        this.mapper = mapper;
        this.dataStoreFactory = dataStoreFactory;
    }

    public Observable<DynamicSettings> getSettings(GetDynamicSetting.Params params) {
        // Errors from the store pass through map unchanged. Only emitted entities are converted,
        // and the mapper itself catches conversion exceptions.
        return this.dataStoreFactory.create(params.isCacheEnabled()).fetchSettings(params.isLoggedIn()).map(new Func1<DynamicSettingEntity, DynamicSettings>() {
            @Override public DynamicSettings call(DynamicSettingEntity dynamicSettingEntity) {
                return mapEntity(dynamicSettingEntity);
            }

            // mapEntity is an extra method on the anonymous Func1 and is reachable only through
            // call.
            public DynamicSettings mapEntity(DynamicSettingEntity entity) {
                return mapper.toDynamicSettings(entity);
            }
        });
    }
}
