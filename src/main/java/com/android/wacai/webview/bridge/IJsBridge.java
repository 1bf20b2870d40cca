package com.android.wacai.webview.bridge;

/**
 * The native side of a page's JS bridge.
 */
public interface IJsBridge {

    /**
     * Calls the page's handler name with data; its answer reaches callback.
     */
    void callHandler(String name, String data, JsResponseCallback callback);

    /**
     * Sends a message to the page.
     */
    void sendMessage(String message);
}
