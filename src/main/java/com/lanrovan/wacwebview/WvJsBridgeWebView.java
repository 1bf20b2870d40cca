package com.lanrovan.wacwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.lanrovan.wacwebview.jsbridge.bridge.WebViewJavascriptBridge;

/**
 * A WebView that carries the JS bridge its page talks to.
 */
public class WvJsBridgeWebView extends WebView {
    private WebViewJavascriptBridge jsBridge;

    public WvJsBridgeWebView(Context context) {
        super(context);
    }

    public WvJsBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WvJsBridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setJsBridge(WebViewJavascriptBridge bridge) {
        this.jsBridge = bridge;
    }

    public WebViewJavascriptBridge getJsBridge() {
        return jsBridge;
    }
}
