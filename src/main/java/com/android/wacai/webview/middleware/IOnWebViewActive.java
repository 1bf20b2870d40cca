package com.android.wacai.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;

/**
 * Called when the page's web view is shown to the user.
 */
public interface IOnWebViewActive extends IMiddleWare {
    void onWebViewActive(WacWebViewContext context, Stop stop, Next next);
}
