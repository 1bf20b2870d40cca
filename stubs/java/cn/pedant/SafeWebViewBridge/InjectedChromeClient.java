package cn.pedant.SafeWebViewBridge;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Stand-in for the SafeWebViewBridge library (not served by any registry here). It exposes the
 * public static methods of a class to page script as window[name].method(...): the injected script
 * sends each call through prompt() as JSON, and onJsPrompt runs the method (its first parameter is
 * the WebView) and answers with {"code":200,"result":...} or {"code":500,"result":error}.
 */
public class InjectedChromeClient extends WebChromeClient {

    private final String injectedName;
    private final Class<?> injectedCls;
    private boolean injected;

    public InjectedChromeClient(String injectedName, Class injectedCls) {
        this.injectedName = injectedName;
        this.injectedCls = injectedCls;
    }

    /** Injects the bridge once the page has loaded a quarter of its content, and again on a new page. */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress <= 25) {
            injected = false;
        } else if (!injected) {
            view.loadUrl("javascript:" + buildScript());
            injected = true;
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (message != null && message.startsWith("{") && message.contains("\"" + injectedName + "\"")) {
            result.confirm(call(view, message));
            return true;
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    private String buildScript() {
        StringBuilder sb = new StringBuilder("(function(){var o={};");
        for (Method m : injectedCls.getMethods()) {
            if (!Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length == 0
                    || m.getParameterTypes()[0] != WebView.class) {
                continue;
            }
            sb.append("o.").append(m.getName()).append("=function(){var r=prompt(JSON.stringify({bridge:'")
                    .append(injectedName).append("',method:'").append(m.getName())
                    .append("',args:Array.prototype.slice.call(arguments)}));return JSON.parse(r).result;};");
        }
        sb.append("window.").append(injectedName).append("=o;})()");
        return sb.toString();
    }

    String call(WebView view, String json) {
        try {
            JSONObject call = new JSONObject(json);
            String name = call.getString("method");
            JSONArray args = call.optJSONArray("args");
            int count = args == null ? 0 : args.length();
            for (Method m : injectedCls.getMethods()) {
                Class<?>[] types = m.getParameterTypes();
                if (!m.getName().equals(name) || !Modifier.isStatic(m.getModifiers()) || types.length != count + 1) {
                    continue;
                }
                Object[] values = new Object[types.length];
                values[0] = view;
                for (int i = 0; i < count; i++) {
                    values[i + 1] = convert(args.get(i), types[i + 1]);
                }
                Object out = m.invoke(null, values);
                return new JSONObject().put("code", 200).put("result", out == null ? JSONObject.NULL : out).toString();
            }
            return new JSONObject().put("code", 500).put("result", "no method " + name).toString();
        } catch (Exception e) {
            return "{\"code\":500,\"result\":" + JSONObject.quote(String.valueOf(e)) + "}";
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (type == int.class || type == Integer.class) {
            return ((Number) value).intValue();
        }
        if (type == long.class || type == Long.class) {
            return ((Number) value).longValue();
        }
        if (type == double.class || type == Double.class) {
            return ((Number) value).doubleValue();
        }
        if (type == boolean.class || type == Boolean.class) {
            return value;
        }
        return type == String.class ? String.valueOf(value) : value;
    }
}
