package com.android.wacai.webview;

/**
 * What middlewares and JS handlers get for one page: its web view, the host showing it, and the
 * page's id.
 */
public class WacWebViewContext {

    private final IWacWebView mWebView;
    private String mId;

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
}
