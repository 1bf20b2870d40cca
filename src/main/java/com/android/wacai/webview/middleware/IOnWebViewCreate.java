package com.android.wacai.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;

/**
 * Called when the page's web view is created.
 */
public interface IOnWebViewCreate extends IMiddleWare {
    void onWebViewCreate(WacWebViewContext context, Stop stop, Next next);
}
