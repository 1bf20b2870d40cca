package com.android.wacai.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;

/**
 * Called before the web view loads url; true means the middleware has taken the URL and the web
 * view does not load it.
 */
public interface IOnWebViewUrlLoad extends IMiddleWare {
    boolean onUrlLoad(WacWebViewContext context, String url, Stop stop);
}
