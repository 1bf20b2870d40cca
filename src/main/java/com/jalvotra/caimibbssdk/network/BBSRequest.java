/*
 * Base class for the SDK's typed requests. The parameter map is sent as the body for POST, PUT and
 * PATCH, and as a URL query string for every other method. parseResponse turns a raw reply into a
 * BBSResponse holding code, message and data, for subclasses to convert.
 */
package com.jalvotra.caimibbssdk.network;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvotra.caimibbssdk.R;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BBSRequest<T> extends WacRequest<T> {
    private final Listener<T> listener;
    /**
     * Holds the request parameters despite its name; getParams returns it and the constructor may
     * append it to the URL.
     */
    private final Map<String, String> headers;

    public BBSRequest(int method, String url, Map<String, String> headers, Listener<T> listener,
                      WacErrorListener errorListener) {
        super(method, hasBody(method) ? url : appendParams(url, headers), errorListener);

        this.headers = headers;
        this.listener = listener;
    }

    private static boolean hasBody(int method) {
        return method == Request.Method.POST || method == Request.Method.PUT || method == Request.Method.PATCH;
    }

    /**
     * Appends each entry as key=value followed by &, then drops the last character: {tid=5} on
     * api/thread/get gives api/thread/get?tid=5, and an empty map gives back the plain url because
     * the dropped character is the ?. Keys and values are appended as they are.
     */
    private static String appendParams(String url, Map<String, String> headers) {
        StringBuilder builder = new StringBuilder(url);
        builder.append("?");
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.append(e.getKey());
            builder.append("=");
            builder.append(e.getValue());
            builder.append("&");
        }
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    @Override
    protected void deliverResponse(T response) {
        // A null listener is allowed; the parsed response is then dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public Map<String, String> getParams() {
        return headers;
    }

    protected BBSResponse parseResponse(NetworkResponse response) {
        BBSResponse bbsResponse = new BBSResponse();
        String jsonString;

        try {
            jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            jsonString = new String(response.data);
        }

        try {
            JSONObject json = new JSONObject(jsonString);

            // When both are present, result_code wins over code and result_msg wins over error.
            if (!json.isNull("result_code")) {
                bbsResponse.code = json.optInt("result_code");
            } else if (!json.isNull("code")) {
                bbsResponse.code = json.optInt("code");
            }

            if (!json.isNull("result_msg")) {
                bbsResponse.msg = json.optString("result_msg");
            } else if (!json.isNull("error")) {
                bbsResponse.msg = json.optString("error");
            }

            // data is kept only when it is a JSON object; optJSONObject returns null for any other
            // type.
            if (!json.isNull("data")) {
                bbsResponse.data = json.optJSONObject("data");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (!TextUtils.isEmpty(jsonString) && jsonString.endsWith("</html>") && jsonString.contains("lanrovan://login")) {
                bbsResponse.code = 5005;
                bbsResponse.msg = SDKManager.getInstance().getContext().getResources().getString(R.string.bbs_LoginExpired);
            } else {
                bbsResponse.msg = "网络异常";
            }
        }

        return bbsResponse;
    }
}
