/*
 * Registers the getImageByAlbum bridge and serves it with PickImageBridge, whose handle method
 * runs the gallery path.
 */
package com.quarevan.financial.webview.middleware;

import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.middleware.BridgeMiddleWare;

public class PickImageMiddleWare extends BridgeMiddleWare {
    @Override
    public String getBridgeName() {
        return "getImageByAlbum";
    }

    @Override
    public JsCallHandler getJsCallHandler() {
        // Each call creates a new bridge instance with its own imageFile field.
        return new PickImageBridge();
    }


    @Override
    public boolean allowDestroyCallback() {
        return false;
    }

}
