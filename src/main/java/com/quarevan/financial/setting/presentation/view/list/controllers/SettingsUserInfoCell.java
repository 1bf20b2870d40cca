/*
 * Shows the logged-in user's nickname and avatar as one row framed by dividers, with an arrow and
 * a click that reports to the host. The controller creates its SettingUserInfo up front and
 * updates it in place through its nickname and avatar setters. As a result, this cell renders
 * whenever the user is logged in, even before any of those values arrive.
 */
package com.quarevan.financial.setting.presentation.view.list.controllers;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.quarevan.financial.setting.domain.model.SettingUserInfo;
import com.quarevan.financial.setting.presentation.view.list.models.UserInfoViewModel_;
import com.quarevan.financial.setting.presentation.view.list.models.base.DividerViewModel_;
import com.quarevan.financial.user.UserCenterHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 只有在已经登录的时候展示出来
 */

public class SettingsUserInfoCell extends ControllerDelegate<SettingUserInfo> {

    private static final String TAG = "SettingsUserInfoCell";

    public SettingsUserInfoCell(SettingsController controller, SettingsController.AdapterCallbacks callbacks) {
        super(controller, callbacks);
    }


    @Override
    protected List<EpoxyModel<?>> createHeaderModels(SettingUserInfo data) {
        List<EpoxyModel<?>> models = new ArrayList<>();
        models.add(new DividerViewModel_());
        return models;
    }

    /**
     * 登陆后 展示的用户信息
     */
    @Override
    protected List<EpoxyModel<?>> createBodyModels(SettingUserInfo data) {
        List<EpoxyModel<?>> models = new ArrayList<>();
        // Built from the current contents of the shared SettingUserInfo on each build, so a new
        // nickname or avatar shows on the rebuild that its setter triggers.
        models.add(new UserInfoViewModel_()
                           .setNickname((CharSequence) data.getNickname())
                           .setAvatarUrl(data.getAvatarUrl())
                           .setAvatarBitmap(data.getAvatarBitmap())
                           .setShowArrow(true)
                           .setClickListener(createClickListener()));
        return models;
    }


    /**
     * 处理onClick事件
     */
    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The host callback runs before the click is tracked by analytics.
                callbacks.onUserInfoClicked();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
    }

    @Override
    protected List<EpoxyModel<?>> createFooterModels(SettingUserInfo data) {
        List<EpoxyModel<?>> models = new ArrayList<>();
        models.add(new DividerViewModel_());
        return models;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    /**
     * 内容 展示的条件是 已经登陆
     */
    @Override
    protected boolean isEnabled() {
        // This is the opposite of SettingsLoginCell's check, so the list switches from the login
        // prompt to this row on the first rebuild after login.
        return UserCenterHelper.isSdkLoggedIn();
    }
}
