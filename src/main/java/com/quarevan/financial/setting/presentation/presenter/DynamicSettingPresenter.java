/*
 * Loads dynamic settings for the settings screen and passes each result to the view. The
 * constructor wires a mapper and a data store factory into a settings repository, then into
 * GetDynamicSetting with io and main-thread schedulers. load starts one request per call, and
 * destroy cancels every request still running.
 */
package com.quarevan.financial.setting.presentation.presenter;

import com.quarevan.financial.setting.data.entity.mapper.DynamicSettingMapper;
import com.quarevan.financial.setting.data.net.SettingsApi;
import com.quarevan.financial.setting.data.repository.SettingsDataRepository;
import com.quarevan.financial.setting.data.repository.datasource.setting.SettingDataStoreFactory;
import com.quarevan.financial.setting.domain.interactor.GetDynamicSetting;
import com.quarevan.financial.setting.domain.model.DynamicSettings;
import com.quarevan.financial.setting.presentation.executor.SchedulerProvider;
import com.quarevan.financial.setting.presentation.view.SettingView;
import com.lanrovan.lib.common.sdk.SDKManager;

import rx.Subscriber;

public class DynamicSettingPresenter implements SettingPresenter {


    private final GetDynamicSetting getDynamicSetting;

    private SettingView view;

    public DynamicSettingPresenter(SettingsApi settingsApi) {

        DynamicSettingMapper mapper = new DynamicSettingMapper();
        SettingDataStoreFactory settingDataStoreFactory = new SettingDataStoreFactory(settingsApi);

        SettingsDataRepository settingsDataRepository = new SettingsDataRepository(mapper, settingDataStoreFactory);

        getDynamicSetting = new GetDynamicSetting(SchedulerProvider.settingSchedulers(), SchedulerProvider.settingPostSchedulers(), settingsDataRepository);

    }

    public void setView(SettingView view) {
        this.view = view;

    }

    public void load() {
        // setView must come before the first result, since the observer reads the view field as
        // each item arrives; each call adds another subscription.
        getDynamicSetting.execute(new GetDynamicSettingObserver(), buildParams());
    }

    /**
     * Stops delivering results to the view, for when the view is destroyed.
     */
    public void destroy() {
        getDynamicSetting.unsubscribe();
    }

    private GetDynamicSetting.Params buildParams() {
        // Login state is read when load is called, not when a result arrives, and of always sets
        // cacheEnabled.
        return GetDynamicSetting.Params.of(SDKManager.getInstance().getUserInfo().isLoggedIn());
    }

    /**
     * Its callbacks run on the main thread chosen by the post scheduler, so it can touch the view
     * directly.
     */
    private class GetDynamicSettingObserver extends Subscriber<DynamicSettings> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {


        }

        @Override
        public void onNext(DynamicSettings dynamicSettings) {
            showSettings(dynamicSettings);
        }

        public void showSettings(DynamicSettings dynamicSettings) {
            view.setDynamicSettings2(dynamicSettings);
        }
    }
}
