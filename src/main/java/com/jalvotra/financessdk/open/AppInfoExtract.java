package com.jalvotra.financessdk.open;

/**
 * What the host app tells the SDK about itself.
 */
public interface AppInfoExtract {

    boolean isTestEnvironment();

    String getAppId();

    String getVersionCode();

    String getChannelId();

    String getAppKey();

    String getVersionName();

    String getPlatformTag();

    String getHostName();

    String getHostVersion();
}
