package com.android.wacai.webview;

import java.util.HashMap;
import java.util.Map;

/**
 * What middlewares and JS handlers get for one page: its web view, the host showing it, and the
 * page's id.
 */
public class WacWebViewContext {

    private final IWacWebView mWebView;
    private String mId;
    private final Map<String, Object> mValues = new HashMap<>();

    public WacWebViewContext(IWacWebView webView) {
        mWebView = webView;
    }

    public IWacWebView getWebView() {
        return mWebView;
    }

    public WebViewHost getHost() {
        return mWebView == null ? null : mWebView.getHost();
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    /** Keeps value under key for this page, e.g. a flag a JS handler sets and a later call reads. */
    public void put(String key, Object value) {
        mValues.put(key, value);
    }

    /** The flag kept under key, or defaultValue when none is. */
    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = mValues.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }
}
