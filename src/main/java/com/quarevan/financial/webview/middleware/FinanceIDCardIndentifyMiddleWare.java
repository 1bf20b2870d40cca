/*
 * Exposes IDCardIndentifyBridge to page JavaScript under the bridge name IDCardDetect. Each call
 * returns a new bridge instance, but the bridge's callback and license state are static and
 * shared.
 */
package com.quarevan.financial.webview.middleware;

import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.middleware.BridgeMiddleWare;

public class FinanceIDCardIndentifyMiddleWare extends BridgeMiddleWare {

    @Override
    public JsCallHandler getJsCallHandler() {
        return new IDCardIndentifyBridge();
    }

    @Override
    public boolean allowDestroyCallback() {
        return false;
    }

    @Override
    public String getBridgeName() {
        return "IDCardDetect";
    }
}
