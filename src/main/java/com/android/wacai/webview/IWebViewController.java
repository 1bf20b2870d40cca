package com.android.wacai.webview;

import com.android.wacai.webview.bridge.IJsBridge;

import java.util.Map;

/**
 * Drives one web view: loads its pages, keeps its headers and context, and sees each finished page
 * first (true from onPageFinished means the controller handled it).
 */
public interface IWebViewController {

    void loadUrl(String url, Map<String, String> headers);

    PendingTaskManager getPendingTaskManager();

    void setCustomHeaders(Map<String, String> headers);

    Map<String, String> getCustomHeader();

    String getOriginUrl();

    String getCurrentUrl();

    boolean onPageFinished(IWacWebView view, String url);

    WebViewHost getWebViewHost();

    WacWebViewContext getWebViewContext();

    IJsBridge getJsBridge();

    void release();
}
