package com.android.wacai.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;

/**
 * Called when the page's web view is about to be created.
 */
public interface IOnBeforeWebViewCreate extends IMiddleWare {
    void beforeOnWebViewCreate(WacWebViewContext context, Stop stop, Next next);
}
