/*
 * Registers named handlers that web pages call through the JS bridge: two local methods, plus each
 * middleware in a fixed array under the name it reports. Local handlers report failures through
 * respondError, which sends code -1 with a message and ignores a null callback.
 */
package com.quarevan.financial.webview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.jsbridge.handler.JsCallerHandlerManager;
import com.android.wacai.webview.middleware.BridgeMiddleWare;
import com.lanrovan.android.bbs.sdk.webview.vote.BBSPostVoteMiddleWare;
import com.quarevan.financial.webview.middleware.*;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 外部调用处理注册
 */
public class JsCallHandlerRegister {

    public static void registerHandlers() {
        JsCallerHandlerManager.register("getNetworkEnv", JsCallHandlerRegister::networkEnvDisabled);
        JsCallerHandlerManager.register("openAndroidActivity", JsCallHandlerRegister::openActivity);
        // The array is built on each call, so every call registers fresh middleware instances.
        for (BridgeMiddleWare bridge : new BridgeMiddleWare[]{new FinanceChangePwdBridgeMiddleWare(),
                new FinanceIDCardIndentifyMiddleWare(), new FinanceMegLiveMiddleWare(), new JumpSystemBrowserMiddleWare(),
                new OpenWeChatBridgeMiddleWare(), new PickImageMiddleWare(), new RequestWeChatLoginBridgeMiddleWare(),
                new SkyLineTrackMiddleWare(), new WcbGoBackBridgeMiddleware(), new BBSPostVoteMiddleWare(),
                new com.quarevan.financial.webview.middleware.request.HttpRequestJSBridge()}) {
            JsCallerHandlerManager.register(bridge.getBridgeName(), bridge.getJsCallHandler());
        }
    }

    /**
     * Always answers with an error, so pages asking for the network environment get no data.
     */
    private static void networkEnvDisabled(WacWebViewContext wacWebViewContext, JSONObject jsonObject, JsResponseCallback jsResponseCallback) {
        respondError(jsResponseCallback, "The function has be disabled!");
    }

    private static void openActivity(WacWebViewContext wacWebViewContext, JSONObject jsonObject, JsResponseCallback jsResponseCallback) {
        // Checks run in order (missing key, empty value, no launch intent), and each sends its own
        // error and returns without starting anything.
        if (!jsonObject.has("appPkg")) {
            respondError(jsResponseCallback, "Unable to find field 'appPkg' !");
            return;
        }

        // Declared outside the try so the generic catch can put the package name in its message;
        // it stays null if getString failed.
        String appPkgName = null;
        try {
            appPkgName = jsonObject.getString("appPkg");
            if (TextUtils.isEmpty(appPkgName)) {
                respondError(jsResponseCallback, "The value from field 'appPkg' can not be empty!");
                return;
            }

            Context context = wacWebViewContext.getWebView().getContext();
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(appPkgName);
            if (intent == null) {
                respondError(jsResponseCallback, "Unable to find target Activity to launch!");
                return;
            }

            // Clears only the package restriction; the component set by the launch intent still
            // names the target.
            intent.setPackage(null);
            // Any runtime failure while starting reaches the generic catch below.
            context.startActivity(intent);
        } catch (JSONException e) {
            respondError(jsResponseCallback, "Json data parse failed！");
        } catch (Exception e) {
            respondError(jsResponseCallback, "Unable to open Activity by package name '" + appPkgName + "' !");
        }
    }

    private static void respondError(JsResponseCallback jsResponseCallback, String errorMsg) {
        if (jsResponseCallback != null) {
            // -1 is the only error code this class sends.
            jsResponseCallback.onError(-1, errorMsg);
        }
    }

}
