package com.quarevan.financial.push;

import com.quarevan.financial.UserProfile;

public class PushPlatformInfoManager {
    private String channelId;
    private String deviceId;

    private PushPlatformInfoManager() {
        this.channelId = nullToEmpty(UserProfile.getString(18));
        this.deviceId = nullToEmpty(UserProfile.getString(19));
    }

    public static void enablePush() {
        UserProfile.putInt(20, 1);
    }

    public static String getDeviceId() {
        return nullToEmpty(UserProfile.getString(19));
    }

    /**
     * Maps both null and the literal text "null" to an empty string, so callers never get either.
     */
    private static String nullToEmpty(String string) {
        if (string == null) {
            string = "";
        }
        return "null".equals(string) ? "" : string;
    }
}
