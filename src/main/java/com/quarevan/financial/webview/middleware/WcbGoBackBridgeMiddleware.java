/*
 * Registers the interceptGoBack bridge, which lets the page take over the back button. Each call
 * stores the page's intercept flag in the context under interceptBackEvent and installs a
 * back-press handler on the host. On a back press the handler reads the flag. When the flag is
 * set, it calls the page's onFinanceGoBack JavaScript handler and returns true; otherwise it
 * returns false.
 */
package com.quarevan.financial.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.middleware.BridgeMiddleWare;

import org.json.JSONObject;

import rx.functions.Func0;

public class WcbGoBackBridgeMiddleware extends BridgeMiddleWare {

    @Override
    public String getBridgeName() {
        return "interceptGoBack";
    }

    @Override
    public JsCallHandler getJsCallHandler() {
        return new FinanceGoBackJsCallHandler();
    }

    @Override
    public boolean allowDestroyCallback() {
        return false;
    }

    public static class FinanceGoBackJsCallHandler implements JsCallHandler {

        @Override
        public void handle(WacWebViewContext context, JSONObject jObj, JsResponseCallback callback) {

            // optBoolean gives false when intercept is missing or cannot be read as a boolean, so
            // a call without it turns interception off.
            boolean intercept = jObj.optBoolean("intercept");

            context.put("interceptBackEvent", intercept);
            // Every call installs a new handler, but the flag is read from the context at press
            // time. A later call with intercept false therefore disables interception while a
            // handler stays installed.
            context.getHost().setBackPressHandler(new Func0<Boolean>() {
                @Override
                public Boolean call() {
                    return runInterceptedBack();
                }

                public Boolean runInterceptedBack() {
                    if (isInterceptEnabled(context)) {
                        // An empty string is sent as data, and no response callback is given.
                        context.getWebView().getJsBridge().callHandler("onFinanceGoBack", "", null);
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }

        /**
         * @return 该方法默认返回false，表示默认不拦截返回按钮响应
         */
        private boolean isInterceptEnabled(WacWebViewContext context) {
            return context.getBoolean("interceptBackEvent", false);
        }
    }
}
