package com.lanrovan.lib.common.sdk;

/**
 * What the host app tells an in-house SDK about itself and its signed-in user (members as the fund
 * SDK's AppInfoExtractWrap reads them).
 */
public interface HostInfoExtractor {

    boolean isTestEnvironment();

    String getAppId();

    String getHostName();

    String getHostVersion();

    boolean isLogin();

    String getAccessToken();

    String getRefreshToken();

    long getUid();

    String getToken();
}
