/*
 * Serves settings local-first: each fetch first emits the entity stored for the given login state,
 * then asks the API and, if the reply is valid, stores and emits it too. Reads and writes use the
 * same key from getConfigKey(loggedIn), so a saved remote reply becomes the local item of the next
 * fetch for that login state. Errors from the remote call and invalid replies are each reported as
 * a separate tracking event.
 */
package com.quarevan.financial.setting.data.repository.datasource.setting;

import com.quarevan.financial.setting.DynamicSettingNavigator;
import com.quarevan.financial.setting.data.entity.DynamicSettingEntity;
import com.quarevan.financial.setting.data.net.SettingsApi;
import com.quarevan.financial.setting.data.repository.datasource.SettingDataStore;
import com.quarevan.financial.storage.UniversalStorage;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SettingLocalFirstDataStore implements SettingDataStore<DynamicSettingEntity> {

    private static final String TAG = "SettingLocalFirstDataStore";
    private final SettingsApi settingsApi;

    public SettingLocalFirstDataStore(SettingsApi settingsApi) {
        this.settingsApi = settingsApi;
    }

    @Override
    public Observable<DynamicSettingEntity> fetchSettings(boolean loggedIn) {
        // concatDelayError subscribes to the remote source only after the local one completes, and
        // passes on an error only after both finish, so the stored item is still delivered when
        // the network fails.
        return Observable.concatDelayError(
                localSource(loggedIn),
                fetchRemote(loggedIn)
        );
    }

    private Observable<DynamicSettingEntity> localSource(boolean loggedIn) {
        // readLocal runs when fetchSettings builds the chain, not at subscription; if the storage
        // lookup yields null, RxJava 1 lets just emit that null as the first item.
        return Observable.just(readLocal(loggedIn));
    }

    private DynamicSettingEntity readLocal(boolean loggedIn) {
        return (DynamicSettingEntity) UniversalStorage.get(DynamicSettingNavigator.getConfigKey(loggedIn));
    }

    private Observable<DynamicSettingEntity> fetchRemote(final boolean loggedIn) {
        return settingsApi.fetchDynamicSettings(loggedIn)
                .observeOn(Schedulers.io())
                .filter(new Func1<DynamicSettingEntity, Boolean>() {
                    @Override
                    public Boolean call(DynamicSettingEntity entity) {
                        return isValid(entity);
                    }
                })
                .doOnNext(new Action1<DynamicSettingEntity>() {
                    @Override
                    public void call(DynamicSettingEntity entity) {
                        saveEntity(entity);
                    }

                    private void saveEntity(DynamicSettingEntity entity) {
                        UniversalStorage.put(DynamicSettingNavigator.getConfigKey(loggedIn), entity);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        reportNetError(throwable);
                    }

                    public void reportNetError(Throwable throwable) {
                        SkylineHelper.trackEvent("finance_wcb_dynamic_settings_error", "lc_error_type", "net_error");
                    }
                });
    }

    /**
     * Valid means non-null with a non-empty group list; anything else is tracked as a config
     * error, apart from network errors.
     */
    private boolean isValid(DynamicSettingEntity entity) {
        boolean result = entity != null && (entity.getGroups() != null) && entity.getGroups().size() > 0;
        if (!result) {
            SkylineHelper.trackEvent("finance_wcb_dynamic_settings_error", "lc_error_type", "config_error");
        }
        return result;
    }


}
