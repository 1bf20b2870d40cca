package com.lanrovan.wacwebview.jsbridge.client;

import android.app.Activity;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Safe JS interface without addJavascriptInterface: the page gets an object named interfaceName
 * whose functions are the public static methods of the stub class (first parameter the WebView,
 * then strings); a call travels as prompt({"method", "args"}) and is run here on the stub.
 */
public class WebJsChromeClient extends WebChromeClient {
    private final String interfaceName;
    private final Class<?> stubClass;
    private boolean injected;

    public WebJsChromeClient(Activity activity, String interfaceName, Class stubClass) {
        this.interfaceName = interfaceName;
        this.stubClass = stubClass;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Injected once the page has mostly loaded; a new page (progress restarting) injects again.
        if (newProgress <= 25) {
            injected = false;
        } else if (!injected) {
            view.loadUrl(buildInjectJs());
            injected = true;
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        try {
            JSONObject call = new JSONObject(message);
            String name = call.getString("method");
            JSONArray args = call.optJSONArray("args");
            int n = args == null ? 0 : args.length();
            Method method = findMethod(name, n);
            if (method == null) {
                result.confirm("");
                return true;
            }
            Object[] values = new Object[n + 1];
            values[0] = view;
            for (int i = 0; i < n; i++) {
                values[i + 1] = args.isNull(i) ? null : args.getString(i);
            }
            Object ret = method.invoke(null, values);
            result.confirm(ret == null ? "" : String.valueOf(ret));
        } catch (JSONException e) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        } catch (Exception e) {
            result.confirm("");
        }
        return true;
    }

    private Method findMethod(String name, int argCount) {
        for (Method m : stubClass.getMethods()) {
            if (m.getName().equals(name) && Modifier.isStatic(m.getModifiers())
                    && m.getParameterTypes().length == argCount + 1
                    && WebView.class.isAssignableFrom(m.getParameterTypes()[0])) {
                return m;
            }
        }
        return null;
    }

    private String buildInjectJs() {
        StringBuilder js = new StringBuilder("javascript:(function(){if(window.").append(interfaceName)
                .append(")return;var o={};");
        for (Method m : stubClass.getMethods()) {
            if (!Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length == 0
                    || !WebView.class.isAssignableFrom(m.getParameterTypes()[0])) {
                continue;
            }
            js.append("o.").append(m.getName()).append("=function(){return prompt(JSON.stringify({method:'")
                    .append(m.getName()).append("',args:Array.prototype.slice.call(arguments)}));};");
        }
        js.append("window.").append(interfaceName).append("=o;})()");
        return js.toString();
    }
}
