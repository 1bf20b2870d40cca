/*
 * Subclass of SystemWebViewImpl whose callJsFunction, runJs and loadUrl each hand their work to
 * AppUtils.runOnUiThread, which then calls the parent method; the constructors only pass their
 * arguments through.
 */
package com.android.lanrovan.webview.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.Map;

import unnamed.AppUtils;

/**
 * 所有调用都在主线程运行的SystemWebViewImpl
 */
public final class SyncUIThreadSystemWebViewImpl extends SystemWebViewImpl {
    public SyncUIThreadSystemWebViewImpl(Context context) {
        super(context);
    }

    public SyncUIThreadSystemWebViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SyncUIThreadSystemWebViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void callJsFunction(final String method, final Map<String, String> jsonParams) {
        AppUtils.runOnUiThread(() -> super.callJsFunction(method, jsonParams));
    }

    @Override
    public final void runJs(String jsStr) {
        AppUtils.runOnUiThread(() -> super.runJs(jsStr));
    }

    @Override
    public final void loadUrl(final String url, final Map<String, String> headers) {
        // Inside the task, JSHookAop.loadUrl is given the url and headers first; then the parent
        // loadUrl passes the load on to the controller.
        AppUtils.runOnUiThread(() -> {
            JSHookAop.loadUrl(this, url, headers);
            super.loadUrl(url, headers);
        });
    }

}
