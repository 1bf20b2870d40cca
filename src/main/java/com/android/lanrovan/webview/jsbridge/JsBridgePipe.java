/*
 * Routes one message from the page through the webview's WebViewJsBridge, and does nothing when
 * the webview has no bridge. A non-empty type is the key of an earlier native request, and the
 * DelayedTask stored under it in responseCallbacks receives response. An empty type marks a
 * request from JavaScript, which a WebViewCallTask runs on the UI thread with postParam and the
 * bridge's default handler.
 */
package com.android.lanrovan.webview.jsbridge;

import android.text.TextUtils;

import java.util.HashMap;

import unnamed.AppUtils;
import unnamed.ConfigHolder3;
import unnamed.DelayedTask;
import unnamed.JsResponse;
import unnamed.WebViewCallTask;
import unnamed.WebViewContract;
import unnamed.WebViewJsBridge;

public class JsBridgePipe {
    public static void handleMessageFromJs(WebViewContract webview, String postParam, String type, String response, String callback, String postParams) {
        if (webview.getJsBridge() != null) {
            WebViewJsBridge jsBridge = (WebViewJsBridge) webview.getJsBridge();

            HashMap<String, DelayedTask> callbacks = jsBridge.responseCallbacks;

            // native request
            if (!TextUtils.isEmpty(type)) {
                DelayedTask delayedTask = callbacks.get(type);
                if (delayedTask != null) {
                    delayedTask.callback(response);
                }
                // The key is removed even when no task was stored under it, so a repeated reply
                // with the same key finds nothing and a stored task fires at most once.
                callbacks.remove(type);
            } else {
                // js request
                JsResponse jsResponse = null;
                // Without a callback id there is no JsResponse, so the handler receives null and a
                // scheduling failure cannot be reported back to the page as code -10001.
                if (callback != null) {
                    jsResponse = new JsResponse(jsBridge, callback);
                }

                ConfigHolder3 handler = null;
                if (!TextUtils.isEmpty(null)) {
                    // 动态添加handler模式
                    handler = jsBridge.messageHandlers.get(null);
                } else {
                    // 默认handler
                    handler = jsBridge.defaultHandler;
                }

                if (handler != null) {
                    try {
                        AppUtils.runOnUiThread(new WebViewCallTask(handler, postParam, jsResponse, 2));
                    } catch (Exception e) {
                        if (jsResponse != null) {
                            jsResponse.fail(-10001, "调用失败");
                        }

                        e.getMessage();
                    }
                }
            }
        }
    }
}
