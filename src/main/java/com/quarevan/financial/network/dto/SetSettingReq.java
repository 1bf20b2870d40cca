package com.quarevan.financial.network.dto;

/**
 * Body of "/finance/operate/setting/appSetting.do": the setting type and its new status (1 on).
 */
public class SetSettingReq {
    private int settingType;
    private int status;

    public void setSettingType(int settingType) {
        this.settingType = settingType;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
