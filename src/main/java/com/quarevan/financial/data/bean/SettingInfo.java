package com.quarevan.financial.data.bean;

/**
 * One account setting: settingType 0 targeted push, 1 community authorization, 2 WeChat notice;
 * status 1 is on.
 */
public class SettingInfo {
    private int settingType;
    private int status;

    public int getSettingType() {
        return settingType;
    }

    public int getStatus() {
        return status;
    }
}
