/*
 * Intercepts URLs that FinanceLinkManager classifies as callback actions and turns them into a
 * call of the page function named in the function query parameter. The action parameter can demand
 * a login first: forcelogin and relogin always start the login route, and needlogin starts it only
 * when the host reports the user as logged out. After a successful login the callback runs; for
 * needlogin, the webview also reloads its start URL through WebViewUtils or falls back to the
 * original URL. Any other callback URL runs the callback at once, and non-callback URLs return
 * false.
 */
package com.quarevan.financial.webview.middleware;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.SimpleUrlLoadMiddleware;
import com.google.gson.JsonParser;
import com.jalvotra.financessdk.manager.FinanceLinkManager;
import com.quarevan.financial.webview.WebViewUtils;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * 处理前端调用后，需要回调的内容
 */
public class FinanceJsCallbackMiddleWare extends SimpleUrlLoadMiddleware {
    @Override
    public boolean shouldInterceptUrl(WacWebViewContext context, String url) {
        // Trimming first keeps leading or trailing spaces out of the parsed scheme and host.
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        String host = uri.getHost();

        return handleLinkUrl(context, uri, scheme, host);
    }

    private boolean handleLinkUrl(final WacWebViewContext context, Uri uri, String scheme, String host) {
        boolean isCallbackAction = FinanceLinkManager.isCallbackAction(scheme, host);

        if (isCallbackAction) {
            String action = uri.getQueryParameter("action");
            final String function = uri.getQueryParameter("function");
            if (!TextUtils.isEmpty(action)) {
                final boolean needLogin = "forcelogin".equalsIgnoreCase(action) || "relogin".equalsIgnoreCase(action);

                // Example: action=needlogin while the user is logged in skips this branch and
                // falls through to the immediate callback below.
                if (("needlogin".equalsIgnoreCase(action) && !SDKManager.getInstance().getHostInfoExtractor().isLogin()) || needLogin) {
                    NeutronProviders.of(context.getHost().getActivity()).call("nt://sdk-user/login", context.getHost().getActivity(), new INeutronCallBack() {
                        @Override
                        public void onDone(String result) {
                            try {
                                // The login result is parsed as JSON and only code 0 counts as
                                // success; a parse failure is caught and printed, and the callback
                                // then never runs.
                                if (new JsonParser().parse(result).getAsJsonObject().get("code").getAsInt() == 0) {
                                    invokeJsCallback(context, function);

                                    // Only needlogin reloads the page; forcelogin and relogin just
                                    // run the callback.
                                    if (!needLogin) {
                                        boolean handled = WebViewUtils.handleUrl(context, context.getWebView().getStartUrl());

                                        if (!handled) {
                                            context.getWebView().loadUrl(context.getWebView().getOriginalUrl(), null);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(NeutronError error) {

                        }
                    });

                    // Returns true at once so the URL is consumed while the login runs
                    // asynchronously.
                    return true;
                }
            }

            invokeJsCallback(context, function);
            return true;
        }

        return false;
    }

    private void invokeJsCallback(final WacWebViewContext context, final String function) {
        // 只接受合法的函数名，避免把任意脚本拼进页面
        if (!TextUtils.isEmpty(function) && function.matches("[\\w$.]+")) {
            // The common query string is passed as one single-quoted string argument to the named
            // function on window.top.
            String jsCallback = "javascript:{window.top." + function + "('" + WebViewUtils.buildCommonQuery() + "')}";

            context.getWebView().evaluateJavascript(jsCallback, (ValueCallback<String>) null);
        }
    }
}
