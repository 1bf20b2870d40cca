package com.android.lanrovan.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Entry of the web view SDK: opens a page in its web view screen (app.WacWebViewActivity, which
 * reads the page from the "from_url" extra).
 */
public final class WebViewSDK {
    private static final String WEB_VIEW_ACTIVITY = "com.android.lanrovan.webview.app.WacWebViewActivity";

    private WebViewSDK() {
    }

    /** Opens url in the web view screen; an empty url opens nothing. */
    public static void open(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent().setClassName(context, WEB_VIEW_ACTIVITY).putExtra("from_url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens url in the web view screen, as open does. */
    public static void openUrl(Context context, String url) {
        open(context, url);
    }

    /** Opens url in the web view screen, as open does. */
    public static void openWebView(Context context, String url) {
        open(context, url);
    }
}
