package com.jalvotra.financessdk.utils;

import android.webkit.WebView;

/**
 * WebView hardening.
 */
public class WebViewUtil {

    /**
     * Removes the interfaces the framework adds to every WebView, which pages could otherwise reach
     * from script.
     */
    public static void removeJavascriptInterfaces(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }
}
