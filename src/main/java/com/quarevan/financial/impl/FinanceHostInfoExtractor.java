/*
 * Supplies facts about the host app to the shared SDK. User identity and tokens come from the
 * login UserManager, and the app id, name and version come from SDKManager. isTestEnvironment is
 * the inverse of DevUtil's production check.
 */
package com.quarevan.financial.impl;

import com.quarevan.financial.dev.DevUtil;
import com.lanrovan.android.loginregistersdk.UserManager;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.SDKManager;

public class FinanceHostInfoExtractor implements HostInfoExtractor {
    @Override
    public long getUid() {
        // The user info is refreshed first, so the returned uid reflects the current login; the
        // token getters read without refreshing.
        UserManager.getInstance().getUserInfo().refresh();
        return UserManager.getInstance().getUserInfo().getUid();
    }
    @Override
    public String getToken() {
        return UserManager.getInstance().getUserInfo().getToken();
    }
    @Override
    public String getAccessToken() {
        return UserManager.getInstance().getAccessToken();
    }
    @Override
    public String getRefreshToken() {
        return UserManager.getInstance().getRefreshToken();
    }
    @Override
    public boolean isTestEnvironment() {
        return !DevUtil.isProdEnv();
    }
    @Override
    public String getAppId() {
        return SDKManager.getInstance().getPlatformTag();
    }
    @Override
    public String getHostName() {
        return SDKManager.getInstance().getAppName();
    }
    @Override
    public String getHostVersion() {
        return SDKManager.getInstance().getAppVersion();
    }
    @Override
    public boolean isLogin() {
        return UserManager.getInstance().isLogin();
    }
}
