package com.android.wacai.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;

/**
 * Called when the page's web view is hidden from the user.
 */
public interface IOnWebViewDeActive extends IMiddleWare {
    void onWebViewDeActive(WacWebViewContext context, Stop stop, Next next);
}
