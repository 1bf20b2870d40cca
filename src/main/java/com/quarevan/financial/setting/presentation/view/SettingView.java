/*
 * Contract through which the settings presenters push the login description, nickname, avatar (as
 * a URL or a bitmap), dynamic settings and exit-button text into the screen, and through which
 * they reach its host activity.
 */
package com.quarevan.financial.setting.presentation.view;

import android.app.Activity;
import android.graphics.Bitmap;

import com.quarevan.financial.setting.domain.model.DynamicSettings;
import com.quarevan.financial.setting.domain.model.SettingLoginDesc;

/**
 * @see com.quarevan.financial.setting.presentation.presenter.DynamicSettingPresenter
 */
public interface SettingView {

    Activity getHostActivity();

    void setLoginDesc2(SettingLoginDesc desc);

    void setNickname2(String nickname);

    void setAvatarUrl2(String url);

    void setAvatarBitmap2(Bitmap avatarBitmap);

    void setDynamicSettings2(DynamicSettings dynamicSettings);

    void setExitText2(String text);

}
