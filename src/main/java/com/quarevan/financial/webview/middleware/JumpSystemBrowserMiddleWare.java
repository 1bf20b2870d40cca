/*
 * Registers a JavaScript bridge named openBrowser that hands an http or https URL from the page to
 * an outside activity through an ACTION_VIEW intent. The handler built in getJsCallHandler
 * delegates to openSystemBrowser. That method checks the host activity, the arguments and the URL
 * scheme before starting the activity, and answers the callback with exactly one error or one
 * success message.
 */
package com.quarevan.financial.webview.middleware;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.middleware.BridgeMiddleWare;

import org.json.JSONObject;

public class JumpSystemBrowserMiddleWare extends BridgeMiddleWare {
    @Override
    public String getBridgeName() {
        return "openBrowser";
    }

    @Override
    public JsCallHandler getJsCallHandler() {
        return (wacWebViewContext, jObj, callback) -> {
            openSystemBrowser(wacWebViewContext, jObj, callback);
        };
    }

    private static void openSystemBrowser(WacWebViewContext wacWebViewContext, JSONObject jObj, JsResponseCallback callback) {
        // A missing link anywhere in the context, host and activity chain, or a null argument
        // object, ends the call with the generic failure message before any URL is read.
        if (null == wacWebViewContext || null == wacWebViewContext.getHost() || null == wacWebViewContext.getHost().getActivity() || jObj == null) {
            callback.onError(-1, "链接跳转失败");
        } else {
            try {
                // optString returns an empty string rather than null when the key is absent, so
                // the isEmpty check below covers both a missing URL and a blank one.
                String url  = jObj.optString("url");
                if (TextUtils.isEmpty(url)) {
                    callback.onError(-1, "链接不能为空");
                    return;
                }
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                    callback.onError(-1, "链接跳转失败");
                    return;
                }
                Intent intent = new
                        Intent("android.intent.action.VIEW", uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector keeps the intent implicit, so the system
                // resolves it only by action, category and data.
                intent.setComponent(null);
                intent.setSelector(null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                wacWebViewContext.getHost().getActivity().startActivity(intent);
            } catch (Exception e) {
                // ActivityNotFoundException, thrown when no activity can handle the intent, gets
                // its own no-browser message; any other exception gets the generic failure.
                if (e instanceof ActivityNotFoundException) {
                    callback.onError(-1, "未安装浏览器或未选择默认浏览器");
                } else {
                    callback.onError(-1, "链接跳转失败");
                }
                return;
            }
            callback.onResult("链接跳转成功");
        }
    }

    @Override
    public boolean allowDestroyCallback() {
        return false;
    }
}
