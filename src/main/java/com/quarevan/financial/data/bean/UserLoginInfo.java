/*
 * Plain mutable bean with getters and setters for one login record: platform, device type, OS
 * version, login time and login type with its description, plus whether it is the current device.
 */
package com.quarevan.financial.data.bean;

public class UserLoginInfo {
    private String appPlatform;
    /**
     * Boxed Boolean, so an unset value stays null, and unboxing it into a boolean throws a
     * NullPointerException.
     */
    private Boolean currentDevice;
    private String deviceType;
    private String loginTime;
    /**
     * Boxed Integer, so a missing login type is null instead of 0.
     */
    private Integer loginType;
    private String loginTypeDesc;
    private String osVer;

    public String getAppPlatform() {
        return appPlatform;
    }

    public Boolean getCurrentDevice() {
        return currentDevice;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public Integer getLoginType() {
        return loginType;
    }

    public String getLoginTypeDesc() {
        return loginTypeDesc;
    }

    public String getOsVer() {
        return osVer;
    }

    public void setAppPlatform(String appPlatform) {
        this.appPlatform = appPlatform;
    }

    public void setCurrentDevice(Boolean currentDevice) {
        this.currentDevice = currentDevice;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public void setLoginType(Integer loginType) {
        this.loginType = loginType;
    }

    public void setLoginTypeDesc(String loginTypeDesc) {
        this.loginTypeDesc = loginTypeDesc;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }
}
