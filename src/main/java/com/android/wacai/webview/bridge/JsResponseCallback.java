package com.android.wacai.webview.bridge;

/**
 * Answer of a JS bridge call: a result, an error with its code, or a notification.
 */
public interface JsResponseCallback {

    void onResult(String response);

    void onError(int code, String error);

    void onNotify(String response);
}
