/*
 * When a web view is created, switches it to a hardware layer for one device brand, matched
 * case-insensitively against Build.BRAND, and then continues the middleware chain in every case.
 */
package com.quarevan.financial.webview.middleware;

import android.os.Build;
import android.view.View;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;

public class OpenHardWareMiddleWare implements IOnWebViewCreate {

    @Override
    public void onWebViewCreate(WacWebViewContext context, Stop stop, Next next) {
        if ("Xiaomi".equalsIgnoreCase(Build.BRAND)) {
            context.getWebView().getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        next.proceed();
    }
}
