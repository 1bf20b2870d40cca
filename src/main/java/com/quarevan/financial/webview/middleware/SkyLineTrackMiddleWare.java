/*
 * Registers the skyline bridge, which forwards a tracking event from the page to Skyline.track.
 * The handler never answers through the callback. A missing or empty event name, or any exception,
 * ends it silently.
 */
package com.quarevan.financial.webview.middleware;

import android.text.TextUtils;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.middleware.BridgeMiddleWare;
import com.lanrovan.android.skyline.Skyline;

import org.json.JSONObject;

/**
 * 埋点
 */
public class SkyLineTrackMiddleWare extends BridgeMiddleWare {

    @Override
    public String getBridgeName() {
        return "skyline";
    }

    @Override
    public JsCallHandler getJsCallHandler() {
        return new JsCallHandler() {
            @Override
            public void handle(WacWebViewContext wacWebViewContext, JSONObject jObj, JsResponseCallback callback) {
                try {
                    // A null jObj throws here and is swallowed by the catch, like any other error.
                    if (!jObj.has("event")) {
                        return;
                    }
                    String eventName = jObj.getString("event");
                    if (TextUtils.isEmpty(eventName)) {
                        return;
                    }
                    // When attributes is absent, null is passed. A value that is not a JSON object
                    // makes getJSONObject throw, and the event is dropped.
                    Skyline.track(eventName, jObj.has("attributes") ? jObj.getJSONObject("attributes") : null);
                } catch (Exception e) {

                }
            }
        };
    }

    @Override
    public boolean allowDestroyCallback() {
        return false;
    }
}
