package com.quarevan.financial.user;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ApiResponse3;
import unnamed.BusinessJsonRequest;

/**
 * The account server's "is this number registered" check: the parsed answer reaches the listener
 * whatever its code (0 = free, 2204 = registered), so the caller branches on it.
 */
class HasRegisterRequest extends BusinessJsonRequest {

    HasRegisterRequest(String path, Map params, Response.Listener listener, WacErrorListener errorListener, Class responseClass) {
        super(path, (HashMap) params, listener, errorListener, responseClass);
    }

    @Override
    public Response parseNetworkResponse(NetworkResponse response) {
        try {
            ApiResponse3 result = (ApiResponse3) responseClass.newInstance();
            result.parseJson(new JSONObject(new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"))));
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
