/*
 * A WebView implementing WebViewContract, which passes most queries (current URL, host, bridge,
 * state) and ordinary URL loads to its controller, so setController must run before those methods
 * are used. setController also installs the download listener, the GeolocationChromeClient and the
 * HostWebViewClient, and setRequestInterceptor stores its interceptor on that client.
 * callJsFunction loads directly through WebView with merged headers and sets urlLoaded; runJs
 * evaluates scripts only after that and before destroy, under the same instance lock that destroy
 * holds.
 */
package com.android.lanrovan.webview.webview;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BrowserWebViewClient;
import unnamed.ControllerContract;
import unnamed.SystemWebSettings;
import unnamed.FragmentScrollListener;
import unnamed.GeolocationChromeClient;
import unnamed.HostWebViewClient;
import unnamed.JsBridge;
import unnamed.RequestInterceptor;
import unnamed.ScrollChangeListener;
import unnamed.SessionHolder;
import unnamed.SettingsWrapper;
import unnamed.WebViewContract;
import unnamed.WebViewController;
import unnamed.WebViewDownloadListener;
import unnamed.WebViewHost;
import unnamed.WebViewState;

public class SystemWebViewImpl extends WebView implements WebViewContract {
    /**
     * Set by setController. Every accessor casts it to WebViewController, so any other
     * ControllerContract type causes a ClassCastException.
     */
    public ControllerContract controller;

    public final SystemWebSettings settings;

    /**
     * Created in setController and null before that, so setRequestInterceptor depends on
     * setController having run.
     */
    public HostWebViewClient wacWebViewClient;
    /**
     * Written by destroy and read by runJs, both while holding this object's lock.
     */
    public boolean destroyed;
    public ScrollChangeListener scrollChangeListener;
    public String startUrl;
    /**
     * Both constructors that assign it set it to true.
     */
    public final boolean historyEnabled;

    public final AtomicBoolean geolocationEnabled = new AtomicBoolean(false);
    /**
     * Set only by callJsFunction, and until then runJs drops every script.
     */
    public final AtomicBoolean urlLoaded = new AtomicBoolean(false);

    public SystemWebViewImpl(Context context) {
        this(context, null);
    }

    public SystemWebViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);

        settings = new SystemWebSettings(this);
        historyEnabled = true;
    }

    public SystemWebViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        settings = new SystemWebSettings(this);
        historyEnabled = true;
    }

    private void setAccessibilityEnabled(boolean enabled) {
        AccessibilityManager am = (AccessibilityManager) getContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        try {
            Method m = am.getClass().getDeclaredMethod("setAccessibilityState", boolean.class);
            m.setAccessible(true);
            m.invoke(am, enabled);
            m.setAccessible(false);
        } catch (Throwable e) {
        }
    }

    @Override
    public void callJsFunction(String method, Map<String, String> jsonParams) {
        // Headers are layered in order: the controller's custom headers, then jsonParams replacing
        // any entry with the same name (custom {A:1} plus params {A:2} gives A:2), then a new
        // X-Trace-Id that always takes precedence.
        HashMap headers = new HashMap();
        headers.putAll(((WebViewController) this.controller).getCustomHeaders());
        if (jsonParams != null) {
            headers.putAll(jsonParams);
        }

        headers.put("X-Trace-Id", SessionHolder.getInstance().newTraceId());
        // Calls super.loadUrl directly, because this class's own loadUrl would send the load to
        // the controller instead.
        JSHookAop.loadUrl(this, method, headers);
        super.loadUrl(method, headers);
        urlLoaded.set(true);
    }

    @Override
    public void runJs(String jsStr) {
        if (jsStr == null) {
            return;
        }

        // Holding the lock keeps destroy from running between the checks and the evaluation.
        // Scripts are dropped silently after destroy or before any callJsFunction load.
        synchronized (SystemWebViewImpl.this) {
            if (destroyed) {
                return;
            }

            if (!urlLoaded.get()) {
                return;
            }

            // For example, "f()" becomes "javascript:f()", while a script that already has the
            // prefix is left as it is.
            if (!jsStr.startsWith("javascript:")) {
                jsStr = "javascript:" + jsStr;
            }

            try {
                // The result callback is null, so no value comes back to the caller, and any
                // exception is swallowed.
                super.evaluateJavascript(jsStr, null);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void clearHistory() {
        if (historyEnabled) {
            super.clearHistory();
        }
    }

    @Override
    public final void destroy() {
        // Teardown runs under the same lock as runJs, so no script can be evaluated part-way
        // through. Clients and listeners are cleared before super.destroy, and destroyed is set
        // last.
        synchronized (SystemWebViewImpl.this) {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            this.removeAllViews();
            setTag(null);
            clearHistory();

            if (historyEnabled) {
                stopLoading();
                getSettings().setJavaScriptEnabled(false);
                setWebViewClient(null);
                setWebChromeClient(null);
                setOnLongClickListener(null);
                super.destroy();
            }

            destroyed = true;
        }
    }

    @Override
    public String getCurrentUrl() {
        return ((WebViewController) controller).getCurrentUrl();
    }

    @Override
    public WebViewHost getHost() {
        return ((WebViewController) controller).getWebViewHost();
    }

    @Override
    public JsBridge getJsBridge() {
        return ((WebViewController) controller).getJsBridge();
    }

    @Override
    public String getOriginalUrl() {
        return ((WebViewController) controller).getOriginUrl();
    }

    @Override
    public SettingsWrapper getSetting() {
        return settings;
    }

    @Override
    public String getStartUrl() {
        return startUrl;
    }

    public BrowserWebViewClient getWacWebviewClient() {
        return wacWebViewClient;
    }

    @Override
    public WebViewState getWebViewContext() {
        return ((WebViewController) controller).getWebViewContext();
    }

    /**
     * Ordinary loads go through the controller; in this class only callJsFunction calls
     * super.loadUrl.
     */
    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        ((WebViewController) controller).loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public final void onDetachedFromWindow() {
        // The controller's subscriptions are cleared each time the view leaves the window, not
        // only when it is destroyed.
        super.onDetachedFromWindow();
        ((WebViewController) controller).clearSubscriptions();
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // The listener is read once into a local and cast to FragmentScrollListener. Only the new
        // vertical offset t is passed to the fragment.
        final ScrollChangeListener listener = scrollChangeListener;
        if (listener != null) {
            WacWebViewFragment.handleScrollChange(((FragmentScrollListener) listener).fragment, t);
        }
    }

    /**
     * While the blank placeholder page is shown, reload loads the controller's current URL, or the
     * original URL if that is null, instead of refreshing the placeholder.
     */
    @Override
    public final void reload() {
        // 这里的网页不能使用刷新功能
        if (TextUtils.equals("file:///android_asset/blank.html", getUrl())) {
            ((WebViewController) controller).loadUrl(
                    getCurrentUrl() != null ? getCurrentUrl() : getOriginalUrl(), null);

            return;
        }

        super.reload();
    }

    @Override
    public void setController(ControllerContract controller) {
        // The controller is stored first because the chrome and web clients created below read its
        // WebViewState.
        this.controller = controller;

        // Remove JavaScript interfaces that the system may inject
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
        removeJavascriptInterface("searchBoxJavaBridge_");

        if ("Xiaomi".equalsIgnoreCase(Build.BRAND)) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        DownloadListener downloadListener = new WebViewDownloadListener(this);
        setDownloadListener(downloadListener);

        setWebChromeClient(new GeolocationChromeClient(this, ((WebViewController) this.controller).getWebViewContext()));

        wacWebViewClient = new HostWebViewClient(this, ((WebViewController) this.controller).getWebViewContext());
        setWebViewClient(wacWebViewClient);

        getSettings().setSavePassword(false);
    }

    @Override
    public void setOverScrollMode(int mode) {
        // Over-scroll mode changes are ignored
    }

    @Override
    public void setRequestInterceptor(RequestInterceptor interceptor) {
        // Fails if setController has not run yet, because wacWebViewClient is still null; the
        // interceptor is stored in the client's delegate field.
        wacWebViewClient.delegate = interceptor;
    }

    @Override
    public void setWebViewScrollChangeListener(ScrollChangeListener listener) {
        scrollChangeListener = listener;
    }
}
