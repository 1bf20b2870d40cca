package com.android.wacai.webview.middleware;

import com.android.wacai.webview.bridge.JsCallHandler;

/**
 * A middleware that offers one JS bridge call to pages: the call's name and its handler.
 */
public abstract class BridgeMiddleWare implements IMiddleWare {

    public abstract String getBridgeName();

    public abstract JsCallHandler getJsCallHandler();

    public boolean allowDestroyCallback() {
        return true;
    }
}
