/*
 * Holds what the login prompt of the settings screen shows: an avatar resource id, the prompt text
 * and a clickable flag. SettingLoginPresenter fills it for logged-out users.
 */
package com.quarevan.financial.setting.domain.model;

public class SettingLoginDesc {

    private int avatarRes;

    private String loginText;

    private boolean clickable;

    public int getAvatarRes() {
        return avatarRes;
    }

    public void setAvatarRes(int avatarRes) {
        this.avatarRes = avatarRes;
    }

    public String getLoginText() {
        return loginText;
    }

    public void setLoginText(String loginText) {
        this.loginText = loginText;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
}
