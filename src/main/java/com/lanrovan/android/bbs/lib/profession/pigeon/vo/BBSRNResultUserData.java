package com.lanrovan.android.bbs.lib.profession.pigeon.vo;

import com.lanrovan.lib.common.sdk.SDKManager;

/** "BBSUserData": the signed-in user as the host reports it now (isLogin false when signed out). */
public class BBSRNResultUserData {
    public boolean isLogin;
    public String uid;
    public String token;

    public static BBSRNResultUserData take() {
        SDKManager.UserInfo user = SDKManager.getInstance().getUserInfo();
        BBSRNResultUserData data = new BBSRNResultUserData();
        data.isLogin = user != null && user.isLoggedIn();
        if (data.isLogin) {
            data.uid = String.valueOf(user.getUid());
            data.token = user.getToken();
        }
        return data;
    }
}
