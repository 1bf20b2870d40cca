/*
 * Holds app-level identity for the push SDK: a numeric user ID, plus app version and device ID
 * strings that start out empty. equals compares all three values, and toString builds a labelled
 * description of them.
 */
package com.lanrovan.android.pushsdk.data;

import unnamed.StringUtils;

/**
 * 应用维度的数据类
 */
public class AppInfo {
    //用户的ID
    private long userID;
    //应用的版本号
    private String appVersion = "";
    //设备的ID
    private String deviceId = "";

    @Override
    public boolean equals(Object other) {
        // A null or non-AppInfo argument gives false before any cast is made.
        if (other == null || !(other instanceof AppInfo)) {
            return false;
        }
        // The user ID is compared as a primitive and the two strings by content, so separate
        // instances with equal values count as equal.
        return (userID == ((AppInfo)other).getUserID())
            && getAppVersion().equals(((AppInfo)other).getAppVersion())
            && getDeviceId().equals(((AppInfo)other).getDeviceId());
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getUserID() {
        return userID;
    }

    public void setAppVersion(String appversion) {
        appVersion = appversion;
    }

    public void setDeviceId(String deviceid) {
        deviceId = deviceid;
    }

    public void setUserID(long userid) {
        userID = userid;
    }

    @Override
    public String toString() {
        // Passes the partly built text, together with deviceId and the closing brace, to
        // StringUtils.appendPair and returns its result.
        return StringUtils.appendPair(
            new StringBuilder().append("AppInfo{userID:").append(userID)
                .append(", appVersion:").append(appVersion)
                .append(", deviceId:"), deviceId, "}");
    }
}
