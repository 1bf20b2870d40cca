/*
 * Renders the login prompt, with a divider above and below, while the user is not logged in;
 * SettingsUserInfoCell renders under the opposite condition. The prompt's text, avatar and
 * clickability come from the SettingLoginDesc the controller holds, and the cell adds nothing
 * until one is set.
 */
package com.quarevan.financial.setting.presentation.view.list.controllers;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.quarevan.financial.setting.domain.model.SettingLoginDesc;
import com.quarevan.financial.setting.presentation.view.list.models.LoginViewModel_;
import com.quarevan.financial.setting.presentation.view.list.models.base.DividerViewModel_;
import com.quarevan.financial.user.UserCenterHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 未登录时展示的登录 Cell
 */
public class SettingsLoginCell extends ControllerDelegate<SettingLoginDesc> {

    private static final String TAG = "SettingsLoginCell";

    public SettingsLoginCell(SettingsController controller, SettingsController.AdapterCallbacks callbacks) {
        super(controller, callbacks);
    }

    @Override
    protected List<EpoxyModel<?>> createHeaderModels(SettingLoginDesc data) {
        List<EpoxyModel<?>> models = new ArrayList<>();
        models.add(new DividerViewModel_());
        return models;
    }

    /**
     * 登陆前 展示的内容
     */
    @Override
    protected List<EpoxyModel<?>> createBodyModels(SettingLoginDesc data) {
        List<EpoxyModel<?>> models = new ArrayList<>();
        models.add(new LoginViewModel_()
                           .setLoginDesc(data.getLoginText())
                           .setAvatar(data.getAvatarRes())
                           .setLoginClick(data.isClickable() ? createClickListener() : null));
        return models;
    }

    @Override
    protected List<EpoxyModel<?>> createFooterModels(SettingLoginDesc data) {
        List<EpoxyModel<?>> models = new ArrayList<>();
        // The body here always holds one model, so both dividers are always added with it.
        models.add(new DividerViewModel_());
        return models;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    /**
     * 登陆的Item渲染 的条件是 未登录
     */
    @Override
    protected boolean isEnabled() {
        return !UserCenterHelper.isSdkLoggedIn();
    }

    /**
     * 处理onClick事件
     */
    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The login callback fires before the click is tracked.
                callbacks.onLoginClicked();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
    }
}
