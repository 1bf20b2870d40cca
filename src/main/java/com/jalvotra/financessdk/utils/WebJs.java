package com.jalvotra.financessdk.utils;

import android.webkit.WebView;

/**
 * The methods H5 pages reach through the "web" object MyWebChromeClient injects; each takes the
 * page's WebView first.
 */
public class WebJs {

    /** Goes back one page in webView's history, if there is one. */
    public static void goBack(WebView webView) {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }
}
