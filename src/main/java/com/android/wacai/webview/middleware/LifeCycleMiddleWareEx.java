package com.android.wacai.webview.middleware;

import android.content.Intent;

import com.android.wacai.webview.WacWebViewContext;

/**
 * A middleware that takes activity results delivered to the web view's host; by default it passes
 * them on.
 */
public abstract class LifeCycleMiddleWareEx implements IMiddleWare {

    public void onActivityResult(WacWebViewContext context, int requestCode, int responseCode, Intent data, Stop stop, Next next) {
        next.proceed();
    }
}
