/*
 * Presenter for the account settings screen, driving three requests: fetching banner groups,
 * fetching the current switch states and saving one switch. Each request runs on the io scheduler
 * and delivers on the main thread. Each is also bound through as(view.bindLifecycle()), so the
 * subscription is disposed with the view's lifecycle. Replies reach the view by setting type: 0
 * for gesture, 1 for fingerprint and, when loading only, 2 for push.
 */
package com.quarevan.financial.module.setting.account.setting;

import androidx.annotation.NonNull;

import com.quarevan.financial.data.bean.Banner;
import com.quarevan.financial.data.bean.SettingInfo;
import com.quarevan.financial.data.bean.StatusInfo;
import com.quarevan.financial.network.ApiFactory;
import com.quarevan.financial.network.api.SettingApi;
import com.quarevan.financial.network.dto.SetSettingReq;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;
import com.lanrovan.android.financelib.http.vo.Config1;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AccountSettingPresenter extends IAccountSetting.Presenter {

    protected AccountSettingPresenter(@NonNull IAccountSetting.View view) {
        super(view);
    }

    @Override
    public void start() {
        // Only the banners load on start; loadSettings runs only when something calls it.
        loadBanners();
    }

    @Override
    public void loadSettings() {
        // Only the success path is handled here; error handling is left to ApiObserver.
        ApiFactory.create(SettingApi.class)
                .getSettingInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new ApiObserver<List<SettingInfo>>() {
                    @Override
                    public void onSuccess(List<SettingInfo> settingInfos) {
                        handleSettings(settingInfos);
                    }

                    public void handleSettings(List<SettingInfo> settingInfos) {
                        // A null or empty list leaves every switch as it is.
                        if (settingInfos == null || settingInfos.isEmpty()) {
                            return;
                        }
                        for (SettingInfo settingInfo : settingInfos) {
                            // Any status other than 1 turns the switch off: {type 2, status 1}
                            // calls setPushEnabled(true), and {type 0, status 0} calls
                            // setGestureEnabled(false).
                            boolean enabled = settingInfo.getStatus() == 1;
                            switch (settingInfo.getSettingType()) {
                                case 0:
                                    view.setGestureEnabled(enabled);
                                    break;
                                case 1:
                                    view.setFingerprintEnabled(enabled);
                                    break;
                                case 2:
                                    view.setPushEnabled(enabled);
                                    break;
                                // Entries with unknown types are skipped without affecting the
                                // other entries.
                                default:
                                    break;
                            }
                        }

                    }
                });
    }

    private void loadBanners() {

        // The Hive API is used here, and map(Config1::getT) unwraps the payload list before it is
        // delivered on the main thread.
        ApiFactory.createHive(SettingApi.HiveApi.class)
                .getSettingExtras()
                .map(Config1::getT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new ApiObserver<List<Banner.SettingExtraGroup>>() {

                    @Override
                    public void onSuccess(List<Banner.SettingExtraGroup> banners) {
                        handleBanners(banners);
                    }

                    public void handleBanners(List<Banner.SettingExtraGroup> banners) {
                        // showBanners takes a @NonNull list, so null and empty results return
                        // before the call and the banner area is left untouched.
                        if (banners == null || banners.isEmpty()) {
                            return;
                        }

                        view.showBanners(banners);
                    }
                });
    }

    @Override
    public void updateSetting(int settingType, boolean enabled) {
        SetSettingReq req = new SetSettingReq();
        req.setSettingType(settingType);
        // This is the same 1/0 status that loadSettings reads back: true sends 1, false sends 0.
        req.setStatus(enabled ? 1 : 0);
        ApiFactory.create(SettingApi.class)
                .setSetting(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new ApiObserver<StatusInfo>() {

                    @Override
                    public void onSuccess(StatusInfo statusInfo) {
                        handleStatus(statusInfo);

                    }
                    public void handleStatus(StatusInfo statusInfo) {
                        // On failure the switches stay as they were, and a toast says the setting
                        // failed.
                        if (!statusInfo.success()) {
                            view.showToast("设置失败");
                            return;
                        }

                        // Only gesture (0) and fingerprint (1) are reflected on the view after a
                        // successful save; a push save (2) changes nothing on the view here.
                        if (settingType == 0) {
                            view.setGestureEnabled(enabled);
                        }
                        if (settingType == 1) {
                            view.setFingerprintEnabled(enabled);
                        }
                    }
                });
    }
}
