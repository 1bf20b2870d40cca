package com.quarevan.financial.impl;

import com.lanrovan.sdk.bindacc.BAASDK;
import com.quarevan.financial.model.UserInfo;
import com.quarevan.financial.push.PushPlatformInfoManager;

/**
 * Tells the bind-accounts SDK about the app's user and device: the signed-in user and token from the
 * stored profile, the push id the app uploads, and the device id, read live on each call as the card
 * guard's callback reads them.
 */
public class BindAccountConfigImpl implements BAASDK.Config {

    private final AppInfoExtractImp appInfo = new AppInfoExtractImp();

    @Override
    public long getUid() {
        Long uid = UserInfo.loadFromProfile().uid;
        return uid == null ? 0 : uid;
    }

    @Override
    public String getAccessToken() {
        return appInfo.getToken();
    }

    @Override
    public boolean isLogin() {
        return appInfo.isLoggedIn();
    }

    @Override
    public String getPushId() {
        return PushPlatformInfoManager.getDeviceId();
    }

    @Override
    public String getSdcardId() {
        return appInfo.getDeviceId();
    }
}
