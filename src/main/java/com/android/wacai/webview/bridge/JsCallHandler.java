package com.android.wacai.webview.bridge;

import com.android.wacai.webview.WacWebViewContext;

import org.json.JSONObject;

/**
 * Handles one named call a page makes through the JS bridge.
 */
public interface JsCallHandler {

    void handle(WacWebViewContext context, JSONObject data, JsResponseCallback callback);
}
