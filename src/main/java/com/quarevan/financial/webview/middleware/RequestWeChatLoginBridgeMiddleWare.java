/*
 * Registers the requestWXLogin bridge, which runs an authorization request through SdkHelper with
 * the WeChat auth info and returns the tokens to the page. The handler passes the host activity to
 * requestWeChatLogin. Its subscriber maps an emitted AuthResult into Params and sends it as Gson
 * JSON; a stream error becomes an error carrying the throwable's message. Of the bridges in this
 * package, this is the only one whose allowDestroyCallback returns true.
 */
package com.quarevan.financial.webview.middleware;

import android.app.Activity;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.middleware.BridgeMiddleWare;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.quarevan.financial.data.WcbAuthInfo;
import unnamed.AuthResult;
import unnamed.AuthType;
import unnamed.SdkHelper;

import org.json.JSONObject;

import rx.Subscriber;

public class RequestWeChatLoginBridgeMiddleWare extends BridgeMiddleWare {
    @Override
    public String getBridgeName() {
        return "requestWXLogin";
    }

    @Override
    public JsCallHandler getJsCallHandler() {
        return new JsCallHandler() {
            @Override
            public void handle(WacWebViewContext wacWebViewContext, JSONObject jObj, JsResponseCallback callback) {
                requestWeChatLogin(wacWebViewContext.getHost().getActivity(), callback);
            }
        };
    }

    @SuppressWarnings("Convert2Diamond")
    public void requestWeChatLogin(Activity activity, final JsResponseCallback callback) {
        // Each AuthResult the observable emits produces one callback; onCompleted adds nothing.
        SdkHelper.startRequest(activity, WcbAuthInfo.getAuthInfo(AuthType.TYPE_WEIXIN)).subscribe(new Subscriber<AuthResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The throwable's message is passed on as is and may be null.
                callback.onError(-1, e.getMessage());
            }

            @Override
            public void onNext(AuthResult authResult) {
                handleAuthResult(authResult);
            }

            public void handleAuthResult(AuthResult authResult) {
                // A null emitted result is answered with an open-failure error instead of a JSON
                // body.
                if (authResult == null) {
                    callback.onError(-1, "打开失败");
                    return;
                }
                RequestWeChatLoginBridgeMiddleWare.Params params = new RequestWeChatLoginBridgeMiddleWare.Params();
                params.accessToken = authResult.getToken();
                params.refreshToken = authResult.getRefreshToken();
                // getExpiresTime is copied unchanged into the long expiresIn.
                params.expiresIn = authResult.getExpiresTime();
                params.sourceAccount = authResult.getSourceAccount();

                Gson gson = new Gson();
                try {
                    String value = gson.toJson(params);
                    callback.onResult(value);
                } catch (Exception e) {
                    callback.onError(-1, "数据解析失败");
                }
            }
        });
    }

    /**
     * Gson writes snake_case keys from the annotations, for example
     * {"access_token":"t","expires_in":7200,"refresh_token":"r","source_account":"s"}. Null
     * strings are left out.
     */
    private static class Params {
        @SerializedName("access_token")
        private String accessToken;

        @SerializedName("expires_in")
        private long expiresIn;

        @SerializedName("refresh_token")
        private String refreshToken;

        @SerializedName("source_account")
        private String sourceAccount;
    }

    @Override
    public boolean allowDestroyCallback() {
        return true;
    }
}
