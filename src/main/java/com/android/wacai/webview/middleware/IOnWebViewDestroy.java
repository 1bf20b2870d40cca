package com.android.wacai.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;

/**
 * Called when the page's web view is destroyed.
 */
public interface IOnWebViewDestroy extends IMiddleWare {
    void onWebViewDestroy(WacWebViewContext context, Stop stop);
}
