/*
 * Java side of a JavaScript bridge for a web view. callHandler builds a message map with the data,
 * an optional callback id and an optional handler name. dispatchMessage turns the map into JSON,
 * escapes it for a single-quoted JavaScript string and runs it on the UI thread through
 * EvaluateJsTask. Callbacks wait in callbacks under their id.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

public final class WebViewJsBridge implements Serializable, JsBridge {
    public long callbackCounter;
    public final WebViewState webView;
    public final ConfigHolder3 messageHandler;
    public final HashMap handlers;
    public final HashMap callbacks;

    public WebViewJsBridge(WebViewState webView) {
        this.webView = webView;
        this.messageHandler = new ConfigHolder3(webView);
        this.handlers = new HashMap();
        this.callbacks = new HashMap();
        this.callbackCounter = 0L;
    }

    // Escapes the JSON message and hands it to the page's WebViewJavascriptBridge on the UI thread.
    public void dispatchMessage(final HashMap message) {
        JSONObject messageJSON = new JSONObject(message);
        // Backslashes are doubled first, so the backslashes added by the later replacements are
        // not doubled again; for example a double quote becomes a backslash and a quote.
        String messageJSONStr = messageJSON.toString().replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r").replace("\f", "\\f");
        // The try/catch keeps a page without WebViewJavascriptBridge, or an error in its handler,
        // from raising a script error.
        String res = StringUtils.concat3("javascript:try{WebViewJavascriptBridge && WebViewJavascriptBridge._handleMessageFromJava('", messageJSONStr, "');}catch(err){}");
        AppUtils.runOnUiThread(new EvaluateJsTask(0, res, this));
    }


    public void callHandler(String callbackMessage, BooleanCallbackAdapter callback, String functionName) {
        HashMap<String, Object> message = new HashMap<>();
        message.put("data", callbackMessage);
        if (callback != null) {
            // The pre-increment makes the first id java_cb_1, then java_cb_2, and so on.
            String callbackId = "java_cb_" + ++callbackCounter;
            this.callbacks.put(callbackId, callback);

            message.put("callbackId", callbackId);
        }
        if (functionName != null) {
            message.put("handlerName", functionName);
        }
        dispatchMessage(message);
    }

}
