package cn.pedant.SafeWebViewBridge;

import android.webkit.WebView;

/**
 * Stand-in for SafeWebViewBridge's JsCallback (not served by the registry): the members the app
 * calls. It is handed to a Java method of the page's bridge as the page's function argument and
 * holds the web view that function lives in.
 */
public class JsCallback {
    private final WebView webView;

    public JsCallback(WebView webView) {
        this.webView = webView;
    }
}
