package com.android.wacai.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;

/**
 * A URL-load middleware that only has to say which URLs it takes: a taken URL ends the chain and
 * is not loaded by the web view.
 */
public abstract class SimpleUrlLoadMiddleware implements IOnWebViewUrlLoad {

    @Override
    public boolean onUrlLoad(WacWebViewContext context, String url, Stop stop) {
        if (shouldInterceptUrl(context, url)) {
            stop.stop();
            return true;
        }
        return false;
    }

    public abstract boolean shouldInterceptUrl(WacWebViewContext context, String url);
}
