/*
 * Routes calls from the page by action name to public methods found by reflection. handle parses
 * the message JSON, reads "action" and the "params" object, and run tries this handler's methods
 * before each child handler in insertion order. searchMethod builds, once, a map of every public
 * method taking (JSONObject, WVJBResponseCallback), merged with the children's maps, plus a JSON
 * list of those names for getActionList. Children added after that first build still take part in
 * run, but isSupport and getActionList do not report them.
 */
package com.lanrovan.wacwebview.jsbridge.handler;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostInfoUpdater2;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.quick.JumpLink;
import com.lanrovan.wacwebview.jsbridge.bridge.WebViewJavascriptBridge.WVJBHandler;
import com.lanrovan.wacwebview.jsbridge.bridge.WebViewJavascriptBridge.WVJBResponseCallback;
import com.lanrovan.wacwebview.util.WvLogUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * js调用java默认处理类
 */
public class BaseJsCallHandler implements WVJBHandler {
    public static final String TAG = BaseJsCallHandler.class.getSimpleName();

    /**
     * Top-level key naming the method to call.
     */
    private static final String ACTION = "action";

    /**
     * Top-level key holding the argument object passed to that method.
     */
    private static final String DATA = "params";

    protected WebView mWebView;

    /**
     * Built lazily on first lookup and never rebuilt; includes the children's methods.
     */
    private Map<String, Method> mMethodMap;

    /**
     * JSON array of method names, filled together with mMethodMap.
     */
    private String mSupportMethods;

    /**
     * Child handlers searched in insertion order when this handler has no matching method.
     */
    private List<BaseJsCallHandler> handlerList;

    protected Context mContext;

    public BaseJsCallHandler(WebView webView) {
        mWebView = webView;
        mContext = mWebView.getContext();
        handlerList = new ArrayList<>();
    }

    public void addHandler(BaseJsCallHandler handler) {
        handlerList.add(handler);
    }

    public void addHandlers(List<BaseJsCallHandler> handlers) {
        handlerList.addAll(handlers);
    }

    /**
     * 默认处理js调用，用于不处理任何callHandler的方法
     */
    @Override
    public void handle(String data, WVJBResponseCallback jsCallback) {
        if (mWebView == null || mContext == null) {
            return;
        }
        WvLogUtils.debug(TAG, "Received message from javascript: " + data);
        // Null or empty data is ignored with no reply; unparseable data becomes an empty object,
        // so its action is "" and it is logged as no such method.
        if (!TextUtils.isEmpty(data)) {
            JSONObject dataObj;
            try {
                dataObj = new JSONObject(data);
            } catch (Exception e) {
                dataObj = new JSONObject();
                WvLogUtils.warn(TAG, "js data formatter is not correct, please check");
            }

            String action = dataObj.optString(ACTION);
            // optJSONObject returns null when "params" is missing or not an object, so target
            // methods can receive null params.
            if (!run(action, dataObj.optJSONObject(DATA), jsCallback)) {
                WvLogUtils.warn(TAG, "no such method: " + action);
            }
        }
    }

    private boolean run(String action, JSONObject jsonObject, WVJBResponseCallback jsCallback) {
        if (triggerAction(action, jsonObject, jsCallback)) {
            return true;
        } else {
            // The first handler in the chain whose call returns true ends the search.
            for (BaseJsCallHandler hander : handlerList) {
                if (hander.run(action, jsonObject, jsCallback)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean triggerAction(String action, JSONObject jsonObject, WVJBResponseCallback jsCallback) {
        if (TextUtils.isEmpty(action)) {
            WvLogUtils.debug(TAG, "empty action name");
            return false;
        }

        boolean result = false;
        try {
            // Any exception from reflection or from the method itself is caught and reported as
            // false, so run goes on to the child handlers.
            Method method = searchMethod().get(action);
            if (method != null) {
                method.invoke(this, jsonObject, jsCallback);
                result = true;
            }
        } catch (Exception e) {
            WvLogUtils.warn(TAG, "invoke method: " + action + " failed");
            result = false;
        }
        return result;
    }

    private String getSupportMethods() {
        if (mSupportMethods == null) {
            searchMethod();
        }
        return mSupportMethods;
    }

    private Map<String, Method> searchMethod() {

        if (mMethodMap == null) {
            mMethodMap = new HashMap<>();
            JSONArray supportMethodArr = new JSONArray();

            Class clazz = this.getClass();
            // getMethods returns public methods, inherited ones included, so isSupport, isLogin
            // and the others here register for every subclass; methods sharing a name overwrite
            // one another in the map.
            Method[] methods = clazz.getMethods();
            for (Method method : methods) {
                Class[] parameterTypes = method.getParameterTypes();
                if (parameterTypes != null && parameterTypes.length == 2
                        && parameterTypes[0] == JSONObject.class
                        && parameterTypes[1] == WVJBResponseCallback.class) {
                    mMethodMap.put(method.getName(), method);
                    supportMethodArr.put(method.getName());
                }
            }

            // Names from the children are appended too, so a name such as isSupport can appear in
            // the list more than once.
            for (BaseJsCallHandler handler : handlerList) {
                Map<String, Method> methodObjectMap = handler.searchMethod();
                mMethodMap.putAll(methodObjectMap);
                for (Map.Entry<String, Method> entry : methodObjectMap.entrySet()) {
                    supportMethodArr.put(entry.getValue().getName());
                }
            }

            mSupportMethods = supportMethodArr.toString();
        }
        return mMethodMap;
    }

    public void isSupport(JSONObject params, WVJBResponseCallback jsCallback) {
        String action = params.optString("method");
        if (searchMethod().get(action) == null) {
            // Replies with the strings "true" or "false", not JSON booleans.
            jsCallback.onResponse("false");
        } else {
            jsCallback.onResponse("true");
        }
    }

    public void getActionList(JSONObject params, WVJBResponseCallback jsCallback) {
        jsCallback.onResponse(getSupportMethods());
    }

    public void tokenFailed(JSONObject param, final WVJBResponseCallback callback) {
        // A missing "code" makes optString return "", parseInt throw, and the code stay -1.
        int code = -1;
        try {
            code = Integer.parseInt(param.optString("code"));
        } catch (NumberFormatException e) {
            // 非数字时保持-1
        }

        String message = param.optString("error");
        HostInfoUpdater infoUpdater = SDKManager.getInstance().getHostInfoUpdater();
        // With a HostInfoUpdater2 the page gets an empty reply only after a successful refresh;
        // otherwise the code and message go to onError and no reply is sent.
        if (infoUpdater instanceof HostInfoUpdater2) {
            ((HostInfoUpdater2) infoUpdater).refreshTokenOnFailure(code, message, new HostInfoUpdater2.RefreshTokenListener() {
                @Override
                public void onSuccess() {
                    callback.onResponse("");
                }

                @Override
                public void onFailure() {

                }
            });
        } else {
            Log.warn(TAG, "SDK Manager should init by HostInfoUpdater2");
            infoUpdater.onError(code, message);
        }
    }

    public void isLogin(JSONObject params, WVJBResponseCallback jsCallback) {
        boolean isLogin = true;

        // Logged in only when the token is non-empty and the uid is non-zero.
        if (TextUtils.isEmpty(SDKManager.getInstance().getUserInfo().getToken())
                || SDKManager.getInstance().getUserInfo().getUid() == 0) {
            isLogin = false;
        }

        jsCallback.onResponse(Boolean.toString(isLogin));
    }

    public void isSupportNativePage(JSONObject params, WVJBResponseCallback jsCallback) {
        String url = params.optString("url");
        boolean isSupport = UrlDistributor.canHandle(url);
        jsCallback.onResponse(Boolean.toString(isSupport));
    }

    public void callNativePage(JSONObject params, WVJBResponseCallback jsCallback) {
        String url = params.optString("url");
        // Opens the link with no reply to the page.
        JumpLink.jump(mContext, url, null);
    }

}
