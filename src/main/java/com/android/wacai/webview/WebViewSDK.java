package com.android.wacai.webview;

import android.content.Context;

/**
 * Entry of the older web view SDK; pages open in the current web view screen
 * (com.android.lanrovan.webview.WebViewSDK).
 */
public final class WebViewSDK {

    private WebViewSDK() {
    }

    /** Opens url in the web view screen; an empty url opens nothing. */
    public static void open(Context context, String url) {
        com.android.lanrovan.webview.WebViewSDK.open(context, url);
    }
}
