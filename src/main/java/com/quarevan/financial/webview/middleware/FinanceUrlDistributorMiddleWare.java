/*
 * Hands each URL about to load to WebViewUtils.handleUrl and returns that boolean unchanged as the
 * interception answer.
 */
package com.quarevan.financial.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.SimpleUrlLoadMiddleware;
import com.quarevan.financial.webview.WebViewUtils;

/**
 * 将要加载的 url 交给 WebViewUtils 分发处理
 */

public class FinanceUrlDistributorMiddleWare extends SimpleUrlLoadMiddleware {
    @Override
    public boolean shouldInterceptUrl(WacWebViewContext context, String url) {
        return WebViewUtils.handleUrl(context, url);
    }
}
