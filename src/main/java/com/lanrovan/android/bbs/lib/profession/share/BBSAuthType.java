package com.lanrovan.android.bbs.lib.profession.share;

/** The channels the share dialog offers. */
public enum BBSAuthType {
    TYPE_QQ,
    TYPE_QQ_ZONE,
    TYPE_WEIXIN,
    TYPE_WEIXIN_CIRCLE,
    TYPE_SINA_WEIBO
}
