package com.lanrovan.android.skyline;

/**
 * Settings of the event tracker: the server events go to and the app name they carry.
 */
public class Config {
    private final String serverUrl;
    private final String appName;

    public Config(String serverUrl, String appName) {
        this.serverUrl = serverUrl;
        this.appName = appName;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getAppName() {
        return appName;
    }
}
