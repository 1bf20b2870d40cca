package com.android.wacai.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;

/**
 * Called when a page has finished loading; error is null for a successful load.
 */
public interface IOnWebViewPageFinish extends IMiddleWare {
    void onPageFinished(WacWebViewContext context, WebError error, Stop stop, Next next);
}
