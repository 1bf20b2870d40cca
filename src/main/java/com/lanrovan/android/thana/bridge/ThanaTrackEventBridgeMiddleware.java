/*
 * Exposes a JavaScript bridge named "trackThanaEvent" to the web view; its handler forwards the
 * request's "event" field to ThanaSDK.trackH5Event.
 */
package com.lanrovan.android.thana.bridge;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.middleware.BridgeMiddleWare;
import com.lanrovan.android.thana.ThanaSDK;

import org.json.JSONObject;

public class ThanaTrackEventBridgeMiddleware extends BridgeMiddleWare {

  private static final String TAG = ThanaTrackEventBridgeMiddleware.class.getSimpleName();

  @Override
  public String getBridgeName() {
    return "trackThanaEvent";
  }

  @Override
  public JsCallHandler getJsCallHandler() {
    return new ThanaTrackEventJsCallHandler();
  }

  @Override
  public boolean allowDestroyCallback() {
    return false;
  }

  public static class ThanaTrackEventJsCallHandler implements JsCallHandler {
    @Override
    public void handle(WacWebViewContext context, JSONObject request, JsResponseCallback responseCallback) {
      // optString yields an empty string when "event" is missing, which isValidEvent rejects, so
      // such calls are only logged and then dropped.
      ThanaSDK.trackH5Event(request.optString("event"));
    }
  }

}
