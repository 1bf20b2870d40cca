package com.quarevan.financial.data;

import com.soltabex.share.util.Constant;

import unnamed.AuthInfo;
import unnamed.AuthType;

/**
 * The app's sign-in registration with a third-party channel (WeChat, QQ, Weibo): the app id the
 * channel issued to it, from the share SDK's constants.
 */
public class WcbAuthInfo implements AuthInfo {
    private final AuthType type;
    private final String appId;

    private WcbAuthInfo(AuthType type, String appId) {
        this.type = type;
        this.appId = appId;
    }

    /** The registration for the channel; the WeChat one for moments, the QQ one for QQ zone. */
    public static WcbAuthInfo getAuthInfo(AuthType type) {
        switch (type) {
            case TYPE_SINA_WEIBO:
                return new WcbAuthInfo(type, Constant.SINA_WEIBO_APP_ID);
            case TYPE_QQ:
            case TYPE_QQ_ZONE:
                return new WcbAuthInfo(type, Constant.QQ_APP_ID);
            default:
                return new WcbAuthInfo(type, Constant.WEIXIN_APP_ID);
        }
    }

    public String getAppId() {
        return appId;
    }

    @Override
    public String getAppKey() {
        return appId;
    }

    @Override
    public String getRedirectUrl() {
        return "";
    }

    @Override
    public AuthType getType() {
        return type;
    }
}
