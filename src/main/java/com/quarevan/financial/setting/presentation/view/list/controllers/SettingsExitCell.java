/*
 * Adds a single exit button to the settings list, with no dividers, and only while the user is
 * logged in. Its text is the controller's exit text, so nothing renders until that text has been
 * set.
 */
package com.quarevan.financial.setting.presentation.view.list.controllers;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.quarevan.financial.setting.presentation.view.list.models.ExitViewModel_;
import com.quarevan.financial.user.UserCenterHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 退出登录的 Cell
 */

public class SettingsExitCell extends ControllerDelegate<String> {

    private static final String TAG = "SettingsExitCell";

    public SettingsExitCell(SettingsController controller, SettingsController.AdapterCallbacks callbacks) {
        super(controller, callbacks);
    }

    @Override
    protected List<EpoxyModel<?>> createBodyModels(String exitText) {
        List<EpoxyModel<?>> models = new ArrayList<>();
        models.add(new ExitViewModel_()
                .setExitText(exitText)
                .setClickListener(createClickListener()));
        return models;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    /**
     * 退出登录的Cell展示 的条件是 已经登录
     */
    @Override
    protected boolean isEnabled() {
        // Checked on every build, so the button is gone on the next rebuild after logging out.
        return UserCenterHelper.isSdkLoggedIn();
    }

    /**
     * 处理onClick事件
     */
    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The host callback runs first, then the click is reported to analytics tracking.
                callbacks.onExitClicked();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
    }
}
