package com.lanrovan.android.bbs.lib.profession.pigeon.vo;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * "requestHttpProtocolInfo": what a React page's request to host carries (device, app version,
 * signed-in user), as the host's own requests do.
 */
public class BBSUserInfoForRN {
    public String host;
    public String deviceId;
    public String appVersion;
    public String uid;
    public String token;

    public BBSUserInfoForRN(BBSParamsForRNHost params) {
        SDKManager sdk = SDKManager.getInstance();
        host = params == null ? null : params.host;
        deviceId = sdk.getDeviceId();
        appVersion = sdk.getAppVersion();
        SDKManager.UserInfo user = sdk.getUserInfo();
        if (user != null && user.isLoggedIn()) {
            uid = String.valueOf(user.getUid());
            token = user.getToken();
        }
    }
}
