// Part of the Weibo SDK stand-in (see openapi.WBAPIFactory): the 3.x sign-in class WCShareController calls.
// Single sign-on goes through the Weibo client (the 11.x IWBAPI.authorize too); without it the
// listener gets an exception. The client's answer comes back through authorizeCallBack. It never
// grants a token itself.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {
    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    private static final int REQUEST_CODE_SSO_AUTH = 32973;

    private final Activity activity;
    private final WeiboAuth weiboAuth;
    private WeiboAuthListener listener;

    public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
        this.activity = activity;
        this.weiboAuth = weiboAuth;
    }

    public void authorize(WeiboAuthListener listener) {
        this.listener = listener;
        if (!isClientInstalled(activity)) {
            listener.onWeiboException(new WeiboException("Weibo client is not installed"));
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(WEIBO_PACKAGE, "com.sina.weibo.SSOActivity");
        intent.putExtra("appKey", weiboAuth.getAppKey());
        intent.putExtra("redirectUri", weiboAuth.getRedirectUrl());
        intent.putExtra("scope", weiboAuth.getScope());
        activity.startActivityForResult(intent, REQUEST_CODE_SSO_AUTH);
    }

    public static boolean isClientInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The client's extras complete the flow when they carry an access token. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SSO_AUTH || listener == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
            return;
        }
        Bundle extras = data.getExtras();
        String error = data.getStringExtra("error");
        if (error != null) {
            listener.onWeiboException(new WeiboException(error));
        } else if (extras != null && extras.getString("access_token") != null) {
            listener.onComplete(extras);
        } else {
            listener.onWeiboException(new WeiboException("no access token"));
        }
    }
}
