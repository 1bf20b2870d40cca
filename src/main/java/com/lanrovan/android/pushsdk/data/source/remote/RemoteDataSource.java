/*
 * Uploads push IDs over Volley. uploadPushID passes a PushIdRequest to post, which turns it into a
 * JSONObject through Gson. post then builds a request against the production base address joined
 * with the relative path and adds it to the default Volley queue, and the result reaches the given
 * listeners. getInstance creates the single instance on first use and returns that instance
 * afterwards.
 */
package com.lanrovan.android.pushsdk.data.source.remote;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringUtils;
import unnamed.ToastUtils2;

public class RemoteDataSource {

    public static String DEV_PATH = "http://push-web.dev.example/";
    public static String PRODUCTION_PATH = "https://www.push-service.example/";

    private static RemoteDataSource INSTANCE;

    public static RemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RemoteDataSource();
        }
        return INSTANCE;
    }

    private String getHttpPath(String path) {
        StringUtils.touchRuntime();
        return StringUtils.concat(PRODUCTION_PATH, path);
    }

    /**
     * The round trip from Gson to JSONObject lets any plain object serve as params. A
     * JSONException is only printed, so no request is queued and neither listener is called.
     */
    private <T> void post(Object params, Class<T> resultCls, String path, Response.Listener<T> listener, WacErrorListener errorListener) {
        try {
            String json = new Gson().toJson(params);
            JSONObject jsonObject = new JSONObject(json);
            JsonObjectRequestBuilder<T> builder = new JsonObjectRequestBuilder<>();
            Request request = builder.setJsonObjectParams(jsonObject).setResultClass(resultCls)
                .setHttpPath(getHttpPath(path)).setErrorListener(errorListener)
                .setResponseListener(listener).build();
            VolleyTools.getDefaultRequestQueue().add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void uploadPushID(PushIdRequest data, Response.Listener<String> listener, WacErrorListener errorListener) {
        // While ToastUtils2.disabled is true the upload is skipped and neither listener is told.
        if (!ToastUtils2.disabled) {
            post(data, String.class, "msg/user/pushid", listener, errorListener);
        }
    }
}
