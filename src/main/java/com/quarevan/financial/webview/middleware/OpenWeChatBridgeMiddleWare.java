/*
 * Registers the openWX bridge, which launches the WeChat app for the page. openWeChatApp builds an
 * IWXAPI from the app id in the WeChat auth info and returns an error if the app is not installed.
 * Otherwise it opens the app and answers with {"success":true}, serialized by Gson.
 */
package com.quarevan.financial.webview.middleware;

import android.content.Context;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.middleware.BridgeMiddleWare;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.quarevan.financial.data.WcbAuthInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import unnamed.AuthType;

import org.json.JSONObject;

public class OpenWeChatBridgeMiddleWare extends BridgeMiddleWare {
    @Override
    public String getBridgeName() {
        return "openWX";
    }

    @Override
    public JsCallHandler getJsCallHandler() {
        return new JsCallHandler() {
            @Override
            public void handle(WacWebViewContext wacWebViewContext, JSONObject jObj, JsResponseCallback callback) {
                // The host activity serves as the Context for creating the IWXAPI.
                openWeChatApp(wacWebViewContext.getHost().getActivity(), callback);
            }
        };
    }

    public void openWeChatApp(Context context, JsResponseCallback callback) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, WcbAuthInfo.getAuthInfo(AuthType.TYPE_WEIXIN).getAppId());
        // When the app is missing, the page gets an error and openWXApp is never reached.
        if (!wxapi.isWXAppInstalled()) {
            callback.onError(-1, "微信未安装");
            return;
        }
        wxapi.openWXApp();

        OpenWeChatBridgeMiddleWare.Params params = new OpenWeChatBridgeMiddleWare.Params();
        // success is set to true unconditionally, because this point is reached only after
        // openWXApp has been called.
        params.success = true;

        Gson gson = new Gson();
        try {
            String value = gson.toJson(params);
            callback.onResult(value);
        } catch (Exception e) {
            callback.onError(-1, "数据解析失败");
        }
    }

    /**
     * Response body; Gson writes the boolean under the key success.
     */
    private static class Params {
        @SerializedName("success")
        private boolean success;
    }

    @Override
    public boolean allowDestroyCallback() {
        return false;
    }
}
