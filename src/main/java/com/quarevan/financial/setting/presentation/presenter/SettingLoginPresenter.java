/*
 * Builds the login prompt for logged-out users and hands it to the view: a default avatar, the
 * login text from string resources and a clickable flag set to true. For logged-in users load does
 * nothing, the opposite of SettingExitPresenter.
 */
package com.quarevan.financial.setting.presentation.presenter;

import com.quarevan.financial.R;
import com.quarevan.financial.setting.domain.model.SettingLoginDesc;
import com.quarevan.financial.setting.presentation.view.SettingView;
import com.lanrovan.lib.common.sdk.SDKManager;

public class SettingLoginPresenter implements SettingPresenter {

    private SettingView view;

    public void setView(SettingView view) {
        this.view = view;
    }

    public void load() {
        if (isLoggedIn()) return;
        SettingLoginDesc loginDesc = new SettingLoginDesc();
        setupLoginDesc(loginDesc);
        // view must already be set here, since it is dereferenced without a check.
        view.setLoginDesc2(loginDesc);
    }


    private void setupLoginDesc(SettingLoginDesc loginDesc) {
        loginDesc.setAvatarRes(R.drawable.default_avatar);
        loginDesc.setLoginText(getLoginText());
        loginDesc.setClickable(true);
    }

    private String getLoginText() {
        return SDKManager.getInstance().getContext().getString(R.string.loginNow);
    }

    private boolean isLoggedIn() {
        return SDKManager.getInstance().getUserInfo().isLoggedIn();
    }
}
