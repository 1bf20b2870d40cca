package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The Java side of a page bridge that calls through prompt() with JSON. kind 1, the web
 * container's: the page script window.web.call(action, params, callback) (jsInterface and the raw
 * "bridge" script) reaches the action registered in BridgeRegistry; invoke answers at once with
 * {"code":0} (or 404/500), and the action's own answer comes later through
 * window.web._callback(id, {"code":..,"data"|"message":..}); an action not there goes to the web SDK's
 * handler of that name (JsCallerHandlerManager). kind 0, a login page's: static
 * methods looked up by name and argument types (methods), answered with buildResult.
 */
public final class JsMethodRegistry {
    public final int kind;
    public final HashMap<String, Method> methods = new HashMap<>();
    /** Run first in the page: makes window.web. */
    public final String jsInterface = "javascript:window.web=window.web||{};";
    /** kind 0's script: window.web.call over prompt, with no actions of its own. */
    public final String injectScript = "javascript:window.web=window.web||{};";

    public JsMethodRegistry(int kind) {
        this.kind = kind;
    }

    public String buildResult(int code, Object result) {
        try {
            return new JSONObject().put("code", code).put("result", result == null ? JSONObject.NULL : result).toString();
        } catch (JSONException e) {
            return "{\"code\":500}";
        }
    }

    /** Runs the action message {"method", "params", "callbackId"} from the page of host. */
    public String invoke(WebViewContract host, String message) {
        try {
            JSONObject call = new JSONObject(message);
            ActionEntry entry = (ActionEntry) BridgeRegistry.actions.get(call.getString("method"));
            JSONObject params = call.optJSONObject("params");
            PageAnswer answer = new PageAnswer(host, call.optString("callbackId", null));
            if (entry == null) {
                // The handlers the app registers with the web SDK (JsCallerHandlerManager) answer
                // this container's pages too.
                com.android.wacai.webview.bridge.JsCallHandler sdkHandler = com.android.wacai.webview.jsbridge.handler.JsCallerHandlerManager.get(call.getString("method"));
                if (sdkHandler == null) {
                    return "{\"code\":404}";
                }
                sdkHandler.handle(new FragmentWebViewContext(host.getWebViewContext()), params == null ? new JSONObject() : params, JsBridgeHandler.answer(answer));
                return "{\"code\":0}";
            }
            entry.handler.handle(host.getWebViewContext(), params == null ? new JSONObject() : params, answer);
            return "{\"code\":0}";
        } catch (Exception e) {
            return buildResult(500, String.valueOf(e.getMessage()));
        }
    }

    /** The answer of one page call, handed back to the page's callback (none when the page gave no id). */
    static final class PageAnswer implements JsCallback {
        private final WebViewContract host;
        private final String callbackId;

        PageAnswer(WebViewContract host, String callbackId) {
            this.host = host;
            this.callbackId = callbackId;
        }

        @Override
        public void callback(String result) {
            send("{\"code\":0,\"data\":" + JSONObject.quote(result == null ? "" : result) + "}");
        }

        @Override
        public void respond(int code, String message) {
            send("{\"code\":" + code + ",\"message\":" + JSONObject.quote(message == null ? "" : message) + "}");
        }

        private void send(String answer) {
            if (!TextUtils.isEmpty(callbackId)) {
                host.runJs("javascript:window.web._callback(" + JSONObject.quote(callbackId) + "," + answer + ")");
            }
        }
    }
}
