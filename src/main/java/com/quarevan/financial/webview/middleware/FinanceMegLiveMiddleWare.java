/*
 * Exposes a new MegLiveBridge handler to page JavaScript under the bridge name megLiveStill;
 * allowDestroyCallback returns false.
 */
package com.quarevan.financial.webview.middleware;

import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.middleware.BridgeMiddleWare;

public class FinanceMegLiveMiddleWare extends BridgeMiddleWare {
    @Override
    public JsCallHandler getJsCallHandler() {
        return new MegLiveBridge();
    }

    @Override
    public boolean allowDestroyCallback() {
        return false;
    }

    @Override
    public String getBridgeName() {
        return "megLiveStill";
    }
}
