/*
 * Contract for the app's web view wrapper. It groups page loading and navigation, a JavaScript
 * bridge, a settings facade, scroll callbacks, and access to the hosting context, host and pending
 * tasks. Callers such as CurrentWebView, JsInjector and PlanckWebViewInterfaceImpl use the web
 * view only through this interface, with getView handing out the Android view itself.
 */
package com.android.wacai.webview;

import android.content.Context;
import android.view.View;
import android.webkit.ValueCallback;

import com.android.wacai.webview.bridge.IJsBridge;
import com.android.wacai.webview.config.IRequestInterceptor;

import java.util.Map;

public interface IWacWebView {
    /**
     * Settings facade returned by getSetting. Apart from getUserAgent, every member is write-only,
     * so callers cannot read the other values back through it.
     */
    interface WacWebViewSetting {
        void setUserAgent(String userAgent);

        String getUserAgent();

        void setAcceptLanguage(String languages);

        void setTextZoom(int textzoom);

        void setDefaultEncoding(String encoding);

        void setJavaScriptEnabled(boolean javaScriptEnabled);

        void setSupportMultipleWindows(boolean supportMultipleWindows);

        void setAllowFileAccess(boolean allowFileAccess);

        void setLoadImages(boolean loadImages);

        void setUseWideViewPort(boolean useWideViewPort);

        void setBuiltInZoomControls(boolean builtInZoomControls);

        void setDisplayZoomControls(boolean displayZoomControls);

        void setZoomEnabled(boolean zoomEnabled);

        void setDomStorageEnabled(boolean enabled);
    }

    IJsBridge getJsBridge();

    WacWebViewSetting getSetting();

    String getTitle();

    /**
     * PlanckWebViewInterfaceImpl reads getStartUrl first and falls back to getCurrentUrl. It
     * treats an empty getCurrentUrl as a page that has not loaded yet.
     */
    String getStartUrl();

    String getOriginalUrl();

    String getCurrentUrl();

    void loadUrl(String url, Map<String, String> extraHeaders);

    void loadUrlWithParams(String url, Map<String, String> map);

    void evaluateJavascript(String script, ValueCallback<String> resultCallback);

    void setExtraHeaders(Map<String, String> extraHeaders);

    void loadDataWithBaseURL(String baseUrl, String data,
                             String mimeType, String encoding, String historyUrl);

    /**
     * The controller and the request interceptor are each set through a single setter, so a second
     * call with another instance is handed to the same slot.
     */
    void setController(IWebViewController controller);

    void setRequestInterceptor(IRequestInterceptor interceptor);

    boolean canGoBack();

    void goBack();

    void reload();

    View getView();

    Context getContext();

    void clearHistory();

    void destroy();

    interface OnScrollChangeListener {
        /**
         * Same argument order as Android's View.onScrollChanged: the new horizontal and vertical
         * offsets, then the previous ones.
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    void setWebViewScrollChangeListener(OnScrollChangeListener l);

    void postUrl(String url, byte[] postData);

    WacWebViewContext getWebViewContext();

    /**
     * The host's isDestroyed flag is what a deferred reload checks before touching the view.
     */
    WebViewHost getHost();

    PendingTaskManager getPendingTaskManager();
}
