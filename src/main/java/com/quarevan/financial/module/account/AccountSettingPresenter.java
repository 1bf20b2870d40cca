/*
 * Loads and updates account settings for an IAccountSetting.View over the network. Each request
 * subscribes on the io scheduler, delivers on the main thread and is tied to the view through
 * bindToLifecycle, and each result becomes calls on the view. Settings are keyed by an integer
 * type, and a status of 1 means on, both when reading and when writing.
 */
package com.quarevan.financial.module.account;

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
    public void loadData() {
        // Only the extra groups load here; the settings themselves come from loadSettings, which
        // the fragment calls in onResume.
        loadExtraGroups();
    }

    @Override
    public void loadSettings() {
        ApiFactory.create(SettingApi.class)
                .getSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindToLifecycle())
                .subscribe(new ApiObserver<List<SettingInfo>>() {
                    @Override
                    public void onSuccess(List<SettingInfo> list) {
                        applySettings(list);
                    }

                    public void applySettings(List<SettingInfo> settings) {
                        // A null or empty list changes nothing, so the switches keep what they
                        // showed before.
                        if (settings == null || settings.isEmpty()) {
                            return;
                        }
                        // 设置类型 0：个性化推送，1：社区授权，2：微信绑定；状态 1 为已开启
                        for (SettingInfo setting : settings) {
                            // Any status other than 1 counts as off, and types other than 0, 1 and
                            // 2 are ignored. For example, type 0 with status 1 checks the targeted
                            // push switch, and type 2 with status 0 shows the wx item as unbound
                            // and clickable.
                            boolean isOpened = setting.getStatus() == 1;
                            switch (setting.getSettingType()) {
                                case 0:
                                    view.setTargetedPushChecked(isOpened);
                                    break;
                                case 1:
                                    view.setBbsAuthChecked(isOpened);
                                    break;
                                case 2:
                                    view.setWxNotifyState(isOpened);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
    }

    private void loadExtraGroups() {
        // The groups come from the hive API wrapped in Config1, and getT unwraps the list before
        // it reaches the main thread.
        ApiFactory.createHive(SettingApi.HiveApi.class)
                .getSettingExtraGroups()
                .map(Config1<List<Banner.SettingExtraGroup>>::getT) // 脱掉壳
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindToLifecycle())
                .subscribe(new ApiObserver<List<Banner.SettingExtraGroup>>() {
                    @Override
                    public void onSuccess(List<Banner.SettingExtraGroup> settingExtraGroups) {
                        applyExtraGroups(settingExtraGroups);
                    }

                    public void applyExtraGroups(List<Banner.SettingExtraGroup> groups) {
                        // For null or empty data nothing is shown, so the view is only called with
                        // a non-empty list, matching its @NonNull parameter.
                        if (groups == null || groups.isEmpty()) {
                            return;
                        }
                        view.showExtraGroups(groups);
                    }
                });
    }

    @Override
    public void updateSetting(int settingType, boolean isChecked) {
        SetSettingReq req = new SetSettingReq();
        req.setSettingType(settingType);
        // The request status mirrors the read side: 1 for on, 0 for off.
        req.setStatus(isChecked ? 1 : 0);
        ApiFactory.create(SettingApi.class)
                .updateSetting(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindToLifecycle())
                .subscribe(new ApiObserver<StatusInfo>() {
                    @Override
                    public void onSuccess(StatusInfo statusInfo) {
                        handleUpdateResult(statusInfo);
                    }

                    public void handleUpdateResult(StatusInfo result) {
                        // On a failed reply a toast is shown and the switch is not set to the
                        // requested value.
                        if (!result.success()) {
                            view.showToast("设置失败");
                            return;
                        }
                        // Only types 0 and 1 are reflected back, and any other type is sent but
                        // leaves the view unchanged; for example, updateSetting(1, true) checks
                        // the community auth switch after success.
                        if (settingType == 0) {
                            view.setTargetedPushChecked(isChecked);
                        }
                        if (settingType == 1) {
                            view.setBbsAuthChecked(isChecked);
                        }
                    }
                });
    }

}
