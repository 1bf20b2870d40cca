/*
 * Static constants: platform app ids, with the Sina id passed to WeiboAuth when logging in, plus a
 * share logo file name.
 */
package com.soltabex.share.util;

public class Constant {
    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String SINA_WEIBO_APP_ID = "YOUR_SINA_WEIBO_APP_ID";
    public static final String SHARE_LOGO = "share_logo.jpg";
}
