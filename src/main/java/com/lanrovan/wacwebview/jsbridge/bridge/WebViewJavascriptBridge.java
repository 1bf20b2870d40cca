/*
 * Carries JSON messages both ways between Java and the page's JavaScript. Outgoing messages go
 * from sendMessage or sendMessageWithCallback through sendMessageToJs, where an optional callback
 * is stored under a fresh id, and then to dispatchToJs, which turns the map into a javascript: URL
 * loaded on the UI thread. Incoming messages enter through dispatchCallback or handleMessage. A
 * responseId resolves and removes a stored callback; otherwise a named or default handler runs on
 * the UI thread with a CallbackJs that sends its reply back to the page.
 */
package com.lanrovan.wacwebview.jsbridge.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanrovan.wacwebview.jsbridge.bean.CallbackBean;
import com.lanrovan.wacwebview.util.WvLogUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WebViewJavascriptBridge implements Serializable {
    public static final String TAG = WebViewJavascriptBridge.class.getSimpleName();

    /**
     * Handlers keyed by handlerName; an incoming non-empty name with no entry is logged and
     * dropped rather than falling back to defaultHandler.
     */
    Map<String, WVJBHandler> handlerMap;
    /**
     * Pending Java callbacks keyed by "java_cb_N" ids, added when a message is sent and removed
     * once the page answers with that id as responseId.
     */
    Map<String, WVJBResponseCallback> responseCallbacks;
    /**
     * Pre-incremented before each use, so the first callback id is "java_cb_1".
     */
    long uniqueId;
    Activity activity;
    WebView webView;

    /**
     * 默认处理js调用的回调
     */
    WVJBHandler defaultHandler;

    /**
     * @param activity       用于UI线程操作
     * @param webView        用于执行发送给js的命令
     * @param defaultHandler 默认处理js调用的回调，为null时默认错误信息
     */
    public WebViewJavascriptBridge(Activity activity, WebView webView, WVJBHandler defaultHandler) {
        this.activity = activity;
        this.webView = webView;
        this.defaultHandler = defaultHandler;

        handlerMap = new HashMap<String, WVJBHandler>();
        responseCallbacks = new HashMap<String, WVJBResponseCallback>();
        uniqueId = 0;
    }

    public interface WVJBHandler {
        void handle(String data, WVJBResponseCallback jsCallback);
    }

    public interface WVJBResponseCallback {
        void onResponse(String data);
    }

    /**
     * Binds the page's callbackId so a handler's reply returns to the page as
     * responseId/responseData.
     */
    class CallbackJs implements WVJBResponseCallback {
        private final String callbackId;

        public CallbackJs(String callbackId) {
            this.callbackId = callbackId;
        }

        public void onResponse(String data) {
            sendResponse(callbackId, data);
        }
    }


    /**
     * Callback Java，UI线程
     */
    public void dispatchCallback(CallbackBean callbackBean) {
        // Dropped when the activity is null or finishing, because handler runs and replies both go
        // through activity.runOnUiThread.
        if (callbackBean != null && activity != null && !activity.isFinishing()) {
            handleMessage(callbackBean.getData(), callbackBean.getResponseId(), callbackBean.getResponseData(),
                    callbackBean.getCallbackId(), callbackBean.getHandlerName());
        }
    }

    private void sendResponse(String callbackId, String data) {
        Map<String, String> response = new HashMap<String, String>();
        response.put("responseId", callbackId);
        response.put("responseData", data);
        dispatchToJs(response);
    }

    public void handleMessage(final String data, String responseId, String responseData, String callbackId, String handlerName) {
        if (!TextUtils.isEmpty(responseId)) {
            WVJBResponseCallback responseCallback = responseCallbacks.get(responseId);
            if (null != responseCallback) {
                responseCallback.onResponse(responseData);
            }
            // Removed even when no callback was found, so a repeated response with the same id
            // finds nothing.
            responseCallbacks.remove(responseId);
        } else {
            //callbackId 为空时，不需要回调给js
            final CallbackJs callbackJs = null != callbackId ? new CallbackJs(callbackId) : null;
            final WVJBHandler handler;
            if (!TextUtils.isEmpty(handlerName)) {
                handler = handlerMap.get(handlerName);
                if (null == handler) {
                    WvLogUtils.warn(TAG, "WVJB Warning: No handler for " + handlerName);
                    return;
                }
            } else {
                handler = defaultHandler;
            }

            if (null == handler) {
                WvLogUtils.warn(TAG, "js call handler is null");
                return;
            }

            try {
                // runOnUiThread runs the handler at once when already on the UI thread and
                // otherwise posts it.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handler.handle(data, callbackJs);
                    }
                });
            } catch (Exception exception) {
                WvLogUtils.warn(TAG, "WebViewJavascriptBridge: WARNING: java handler threw. " + exception.getMessage());
            }
        }
    }

    public void sendMessage(String data) {
        sendMessageWithCallback(data, null);
    }


    /**
     * 发送给js消息
     */
    public void sendMessageWithCallback(String data, WVJBResponseCallback call) {
        sendMessageToJs(data, call, null);
    }


    /**
     * Both public senders pass a null handlerName, so their messages carry only data and, with a
     * callback, a callbackId.
     */
    private void sendMessageToJs(String data, WVJBResponseCallback call, String handlerName) {
        Map<String, String> message = new HashMap<String, String>();
        message.put("data", data);

        if (call != null) {
            String callbackId = "java_cb_" + (++uniqueId);
            responseCallbacks.put(callbackId, call);
            message.put("callbackId", callbackId);
        }
        if (handlerName != null) {
            message.put("handlerName", handlerName);
        }
        dispatchToJs(message);
    }

    private void dispatchToJs(Map<String, String> messageMap) {
        // For example, data "hi" with a callback gives {"data":"hi","callbackId":"java_cb_1"},
        // with key order left to HashMap.
        JSONObject message = new JSONObject(messageMap);
        String messageQueueString = message.toString();
        messageQueueString = escapeJs(messageQueueString);


        // The && guard and empty catch make the command do nothing when the page has not defined
        // WebViewJavascriptBridge yet.
        final String javascriptCommand = String.format(
                "javascript:try{WebViewJavascriptBridge && WebViewJavascriptBridge._handleMessageFromJava('%s');}catch(err){}",
                messageQueueString);


        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // WebView methods such as loadUrl must be called on the UI thread, hence the post.
                webView.loadUrl(javascriptCommand);
            }
        });
    }

    /**
     * Backslashes are doubled first, so the backslashes added before quotes are not doubled again;
     * it's becomes it\'s, which fits inside the single-quoted argument.
     */
    private String escapeJs(String input) {
        return input.replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r").replace("\f", "\\f");
    }


}
