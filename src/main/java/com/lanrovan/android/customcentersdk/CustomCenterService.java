/*
 * Turns a query-string set of parameters into a custom center page URL and reports it through a
 * callback. getCenterPage parses the params and picks the base URL with URLWithParams. It then
 * installs a new Editor on the shared CenterPageManager instance and asks that manager for the
 * final URL. Success goes to onDone as JSON with code 0, and any exception goes to onError
 * instead.
 */
package com.lanrovan.android.customcentersdk;

import android.app.Activity;

import com.lanrovan.android.neutron.annotation.Target;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiError;
import unnamed.CenterPageManager;
import unnamed.CenterPageManager.Editor;
import unnamed.ErrorHelper;
import unnamed.QueryStringCodec;
import unnamed.ResultCallback;
import androidx.annotation.Keep;

@Keep()
public class CustomCenterService {
    @Target("custom-center_custom-center-page_1526553443780_1")
    public void getCenterPage(Activity context, String params, final ResultCallback callback) {
        try {
            // optBoolean gives false and optString gives "" for an absent key, so a missing
            // isDebug, entranceID or extraData never throws here.
            JSONObject paramsObj = QueryStringCodec.parseQuery(params);
            boolean isDebug = paramsObj.optBoolean("isDebug");
            String url = URLWithParams(paramsObj);
            JSONObject responseObj = new JSONObject();
            String entranceID = paramsObj.optString("entranceID");
            String extraData = paramsObj.optString("extraData");
            CenterPageManager manager = CenterPageManager.instance;
            // The shared manager's editor is replaced before getUrl is called, so each call
            // overwrites the editor left by the previous call.
            manager.editor = new Editor(url, entranceID, extraData, isDebug);
            responseObj.put("code",0);
            responseObj.put("url", manager.getUrl(context));
            callback.onDone(responseObj.toString());
        } catch (Exception e) {
            JSONObject errorObj = new JSONObject();
            try {
                errorObj.put("code",1000);
                // When the exception has no message, put with a null value removes the key, which
                // leaves only code 1000.
                errorObj.put("message",e.getMessage());
            } catch (JSONException ignored) {
            }
            callback.onError(new ApiError(1,errorObj.toString()));
        }
    }

    /**
     * 参数拼装：优先取 url，为空时取 hostAddress
     */
    private String URLWithParams(JSONObject parameters){
        String URL = null;
        if (parameters !=null){
            URL = parameters.optString("url");
            if (URL.isEmpty()){
                URL = parameters.optString("hostAddress");
            }
        }else {
            ErrorHelper.throwAssertion("parameters cannot be null");
        }
        // Both keys absent gives "", since optString yields "" for a missing key.
        return URL;
    }
}
