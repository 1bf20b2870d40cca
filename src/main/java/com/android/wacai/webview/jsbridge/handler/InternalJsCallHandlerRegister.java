/*
 * Registers the built-in JavaScript bridge commands by name with JsCallerHandlerManager, each as a
 * lambda or handler object that receives the call context, the JSON parameter and a response
 * callback. Most lambdas read a field such as "data" from the parameter, hand it to WebViewHelper,
 * SDKManager, AuthManager or the host, and answer through the callback as a string. Page-opening
 * commands wrap the JS callback with toNeutronCallBack so that Neutron results and errors return
 * to the page. Handlers share per-page state only through the context's store, host and web view.
 */
package com.android.wacai.webview.jsbridge.handler;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.WebViewHostLifeCycle;
import com.android.wacai.webview.app.WacWebViewFragment;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.helper.SimpleSubscriber;
import com.android.wacai.webview.helper.WebViewHelper;
import com.android.wacai.webview.jsbridge.NetworkJsCallHandler;
import com.android.wacai.webview.utils.WvNetUtil;
import com.lanrovan.android.auth.AuthManager;
import com.lanrovan.android.neutron.internal.NeutronResult;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.skyline.Config;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.imagepicker.ImagePicker;
import com.lanrovan.lib.imagepicker.ImagePickerConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 向 JsCallerHandlerManager 注册内置的 JsCallHandler
 */

public class InternalJsCallHandlerRegister {

    public InternalJsCallHandlerRegister() {
    }

    /**
     * Several handlers below never call the response callback (login, close, tel, log,
     * transformBack2Close, the back-press pair), so pages should not wait on a reply from them.
     */
    public static void registerHandlers() {
        JsCallerHandlerManager.register("login", (jsCallHandlerContext, jsCallParam, jsCallResponseCallback) -> WebViewHelper.login(jsCallHandlerContext));
        JsCallerHandlerManager.register("loginThenOpen", (jsCallHandlerContext, jsCallParam, jsCallResponseCallback) -> WebViewHelper.loginThenOpen(jsCallHandlerContext, jsCallParam.optString("data"), toNeutronCallBack(jsCallResponseCallback)));
        JsCallerHandlerManager.register("loginThenPopup", (jsCallHandlerContext, jsCallParam, jsCallResponseCallback) -> WebViewHelper.loginThenPopup(jsCallHandlerContext, jsCallParam.optString("data"), toNeutronCallBack(jsCallResponseCallback)));
        // The boolean is sent as the text "true" or "false", not as a JSON boolean.
        JsCallerHandlerManager.register("isLogin", (jsCallHandlerContext, jsCallParam, jsCallResponseCallback) -> jsCallResponseCallback.onSuccess(Boolean.toString(SDKManager.getInstance().getHostInfo().isLogin())));
        JsCallerHandlerManager.register("close", (jsCallHandlerContext, jsCallParam, jsCallResponseCallback) -> jsCallHandlerContext.getHost().close());
        JsCallerHandlerManager.register("open", (jsCallHandlerContext, jsCallParam, jsCallResponseCallback) -> WebViewHelper.open(jsCallHandlerContext, jsCallParam.optString("data"), toNeutronCallBack(jsCallResponseCallback)));
        JsCallerHandlerManager.register("popup", (jsCallHandlerContext, jsCallParam, jsCallResponseCallback) -> WebViewHelper.popup(jsCallHandlerContext, jsCallParam.optString("data"), toNeutronCallBack(jsCallResponseCallback)));
        // Unlike the open and popup commands, the JS callback is passed on as it is instead of
        // being wrapped in a Neutron callback.
        JsCallerHandlerManager.register("nt", (jsCallHandlerContext, jsCallParam, jsCallResponseCallback) -> WebViewHelper.callNeutron(jsCallHandlerContext, jsCallParam.optString("data"), jsCallResponseCallback));
        JsCallerHandlerManager.register("getClientInfo", (jsCallHandlerContext, jsCallParam, jsCallResponseCallback) -> {
            JSONObject jsonObj = new JSONObject();

            try {
                boolean online = WvNetUtil.isNetworkAvailable();
                jsonObj.put("online", online);
                // Offline gives "none"; when online, Wi-Fi gives "wifi" and any other connection
                // gives "mobile".
                jsonObj.put("netStat", online ? (WvNetUtil.isWifi() ? "wifi" : "mobile") : "none");
                jsonObj.put("mc", SDKManager.getInstance().getMc());
                jsonObj.put("platform", SDKManager.getInstance().getPlatform());
                // SDK level 30, for example, yields "android30".
                jsonObj.put("os", "android" + Build.VERSION.SDK_INT);
                jsonObj.put("appVersion", SDKManager.getInstance().getAppVersion());
                jsonObj.put("sdkVersion", "3.0.0");
                jsonObj.put("planckVersion", 3);
                // The reply is sent only from inside the try, so if any lookup or put throws, the
                // exception is swallowed and the page gets no answer.
                jsCallResponseCallback.onSuccess(jsonObj.toString());
            } catch (Exception e) {
            }

        });
        JsCallerHandlerManager.register("popupForResult", (jsCallHandlerContext, jsCallParam, jsCallResponseCallback) -> WebViewHelper.popupForResult(jsCallHandlerContext, jsCallParam.optString("data"), toNeutronCallBack(jsCallResponseCallback)));
        JsCallerHandlerManager.register("setResult", (jsCallHandlerContext, jsCallParam, jsCallResponseCallback) -> {
            // The whole parameter object is serialized as the result, not just its "data" field.
            NeutronResult.setResult(jsCallHandlerContext.getHost().getHostActivity(), jsCallParam.toString());
            jsCallResponseCallback.onSuccess("");
        });
        JsCallerHandlerManager.register("setError", (jsCallHandlerContext, jsCallParam, jsCallResponseCallback) -> {
            // A missing code becomes 0 and a missing message becomes an empty string, because of
            // the opt getters' defaults.
            int code = jsCallParam.optInt("code");
            String msg = jsCallParam.optString("message");
            NeutronResult.setError(jsCallHandlerContext.getHost().getHostActivity(), code, msg);
            jsCallResponseCallback.onSuccess("");
        });
        JsCallerHandlerManager.register("setNavBar", new NavBarJsCallHandler());
        JsCallerHandlerManager.register("share", new ShareJsCallHandler());
        // "share" and "shareTo" get separate instances of the same handler class, so both names
        // behave the same way.
        JsCallerHandlerManager.register("shareTo", new ShareJsCallHandler());
        JsCallerHandlerManager.register("openWechatMiniProgram", new OpenMiniJsCallHandler());
        JsCallerHandlerManager.register("tel", (jsCallHandlerContext, jsCallParam, jsCallResponseCallback) -> {
            // An absent "data" field gives an empty string, which produces the bare URI "tel:".
            String number = jsCallParam.optString("data");

            try {
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call. Any failure to start it is swallowed and the page gets no reply.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + number));
                jsCallHandlerContext.getHost().getHostActivity().startActivity(intent);
            } catch (Exception e) {
            }

        });
        JsCallerHandlerManager.register("browseImage", (jsCallHandlerContext, jsCallParam, jsCallResponseCallback) -> {
            JSONArray urlList = jsCallParam.optJSONArray("urlList");
            // Without a "urlList" array the call is answered at once with an empty string; the
            // browsing path below sends no reply at all.
            if (urlList == null) {
                jsCallResponseCallback.onSuccess("");
            } else {
                // The start index defaults to 0 and is not checked against the list length here.
                int current = jsCallParam.optInt("current", 0);
                ArrayList<String> strUrlList = new ArrayList<>();

                // Each entry is read with optString, so the string list keeps the order and length
                // of the JSON array.
                for(int i = 0; i < urlList.length(); ++i) {
                    strUrlList.add(urlList.optString(i));
                }

                // Nothing is opened for a destroyed host, which avoids starting a browser from a
                // dead page.
                if (!jsCallHandlerContext.getHost().isHostDestroyed()) {
                    // ImagePicker's configuration is read and set through static calls, so the
                    // current one is saved before being swapped for a browse-only setup without
                    // camera, crop or multi-select.
                    final ImagePickerConfig config = ImagePicker.getConfig();
                    ImagePicker.setConfig(ImagePickerConfig.builder().enableCamera(false).enableCrop(false).enableMultiSelect(false).browseOnly(true).showIndicator(true).build());
                    ImagePicker.browseImages(jsCallHandlerContext.getWebView().getContext(), strUrlList, current);

                    //回退时还原配置
                    jsCallHandlerContext.getWebView().getPendingTaskManager().addPendingTask(WebViewHostLifeCycle.RESUME, () -> {
                        // Runs when the host next reaches RESUME, that is, after returning from
                        // the image browser, and puts back the configuration saved above.
                        ImagePicker.setConfig(config);
                    });
                }
            }

        });
        JsCallerHandlerManager.register("ping", (jsCallHandlerContext, jsCallParam, jsCallResponseCallback) -> jsCallResponseCallback.onSuccess(String.valueOf(WebViewHelper.ping(jsCallParam.optString("data")))));
        // After this call, pressing back closes the host instead of running its usual back action.
        JsCallerHandlerManager.register("transformBack2Close", (jsCallHandlerContext, jsCallParam, jsCallResponseCallback) -> jsCallHandlerContext.getHost().setOnBackPressedAction(() -> jsCallHandlerContext.getHost().close()));
        JsCallerHandlerManager.register("log", (jsCallHandlerContext, jsCallParam, jsCallResponseCallback) -> {
            // Parameters are logged only in debug mode; otherwise the call does nothing.
            if (SDKManager.getInstance().getHostInfo().isDebugMode()) {
                Log.d("JsBridgeDebug", jsCallParam.toString());
            }

        });
        JsCallerHandlerManager.register("logout", (jsCallHandlerContext, jsCallParam, jsCallResponseCallback) -> WebViewHelper.logout(jsCallHandlerContext).subscribe(value -> {
            // The reply is "true" when the user is no longer logged in once logout emits, and it
            // is sent again for every value the logout observable emits.
            jsCallResponseCallback.onSuccess(String.valueOf(!SDKManager.getInstance().getHostInfo().isLogin()));
        }));
        JsCallerHandlerManager.register("getSkylineConfig", (jsCallHandlerContext, jsCallParam, jsCallResponseCallback) -> {
            JSONObject jsonObj = new JSONObject();

            try {
                // Debug mode is reported as the number 1 or 0 rather than a boolean.
                jsonObj.put("isDebugMode", SDKManager.getInstance().getHostInfo().isDebugMode() ? 1 : 0);
                Config config = Skyline.getConfig();
                // A null Skyline config or a null field leaves the key out of the reply rather
                // than writing null.
                if (config != null && config.getServerUrl() != null) {
                    jsonObj.put("serverURL", config.getServerUrl());
                }

                if (config != null && config.getAppName() != null) {
                    jsonObj.put("appName", config.getAppName());
                }

                String deviceId = SDKManager.getInstance().getDeviceId();
                jsonObj.put("deviceId", deviceId == null ? "" : deviceId);
                long uid = SDKManager.getInstance().getHostInfo().getUid();
                // Non-positive ids are reported as -1; for example a uid of 0 becomes -1, while 42
                // stays 42.
                jsonObj.put("uid", uid <= 0L ? -1L : uid);
                jsCallResponseCallback.onSuccess(jsonObj.toString());
            } catch (Exception e) {
            }

        });
        JsCallerHandlerManager.register("interceptBackPress", (jsCallHandlerContext, jsCallParam, jsCallResponseCallback) -> {
            // The store flag records that the page now handles back presses; clearBackPress sets
            // it back to false.
            jsCallHandlerContext.getStore().put("InterceptBackPress", true);
            jsCallHandlerContext.getHost().setBackPressInterceptor(() -> {
                // Each back press asks the middleware, on the main thread, whether the page should
                // handle it; when it emits true, the page's JS "onBackPress" handler is called
                // with an empty string.
                jsCallHandlerContext.getMiddleware().onBackPress(jsCallHandlerContext).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>() {
                    public void onNext(Boolean shouldHandleBackPress) {
                        this.handleBackPress(shouldHandleBackPress);
                    }

                    void handleBackPress(Boolean shouldHandleBackPress) {
                        if (shouldHandleBackPress) {
                            jsCallHandlerContext.getWebView().getJsBridge().callHandler("onBackPress", "");
                        }

                    }
                });
                // The interceptor returns true at once, without waiting for the middleware's
                // answer, which arrives later.
                return true;
            });
        });
        JsCallerHandlerManager.register("clearBackPress", (jsCallHandlerContext, jsCallParam, jsCallResponseCallback) -> {
            jsCallHandlerContext.getStore().put("InterceptBackPress", false);
            // Removes the interceptor installed by interceptBackPress, so back presses go through
            // the host's normal handling again.
            jsCallHandlerContext.getHost().clearBackPressInterceptor();
        });
        JsCallerHandlerManager.register("request", new NetworkJsCallHandler());
        JsCallerHandlerManager.register("isAuth", (jsCallHandlerContext, jsCallParam, jsCallResponseCallback) -> {
            try {
                boolean authed = false;

                // Fragment hosts are checked through the fragment and all other hosts through
                // their activity; an exception from either path is reported through onFailure with
                // its message.
                if (jsCallHandlerContext.getHost() instanceof WacWebViewFragment) {
                    Fragment fragment = (Fragment) jsCallHandlerContext.getHost();
                    authed = AuthManager.getInstance().isAuth(fragment);
                } else {
                    authed = AuthManager.getInstance().isAuth(jsCallHandlerContext.getHost().getHostActivity());
                }

                jsCallResponseCallback.onSuccess(String.valueOf(authed));
            } catch (Exception e) {
                jsCallResponseCallback.onFailure(e.getMessage());
            }
        });
    }

    /**
     * Adapts a JS response callback to Neutron: onDone passes the data to onSuccess unchanged, and
     * onError forwards the error's code and message to onError.
     */
    static INeutronCallBack toNeutronCallBack(JsResponseCallback jsCallResponseCallback) {
        return new INeutronCallBack() {
            @Override
            public void onDone(String data) {
                jsCallResponseCallback.onSuccess(data);
            }

            @Override
            public void onError(NeutronError error) {
                jsCallResponseCallback.onError(error.getCode(), error.getMessage());
            }
        };
    }
}
