/*
 * Shows the logout text, taken from string resources, on the settings screen only when the user is
 * logged in; for logged-out users load leaves the view untouched.
 */
package com.quarevan.financial.setting.presentation.presenter;

import com.quarevan.financial.R;
import com.quarevan.financial.setting.presentation.view.SettingView;
import com.lanrovan.lib.common.sdk.SDKManager;

public class SettingExitPresenter implements SettingPresenter {

    private SettingView view;

    public void setView(SettingView view) {
        this.view = view;
    }

    public void load() {
        if (!isLoggedIn()) return;
        String exitText = getExitText();
        // Reached only when logged in, and view must already be set by then.
        view.setExitText2(exitText);
    }

    private String getExitText() {
        return SDKManager.getInstance().getContext().getString(R.string.exit_login);
    }

    private boolean isLoggedIn() {
        return SDKManager.getInstance().getUserInfo().isLoggedIn();
    }
}
