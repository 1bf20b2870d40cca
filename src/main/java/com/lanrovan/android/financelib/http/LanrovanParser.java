package com.lanrovan.android.financelib.http;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import org.json.JSONException;

/**
 * Parses the finance api answer {"code":0,"data":{...}} into the bean class; any other code
 * fails with a {@link BusinessError} carrying the code and the server's "error" text.
 */
public class LanrovanParser<T> implements ResponseParser<T> {
    private final Type type;

    public LanrovanParser(Class<T> clazz) {
        this.type = clazz;
    }

    /** For a generic bean (a TypeToken's type). */
    public LanrovanParser(Type type) {
        this.type = type;
    }

    @Override
    public Response<T> parse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            JsonObjectRequestBuilder.JsonResult<T> result = JsonObjectRequestBuilder.JsonResult.fromJson(json, type);
            if (!result.isSuccess()) {
                return Response.error(new BusinessError(result.getCode(), result.getErrorMsg(), json));
            }
            return Response.success(result.getResult(), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException | RuntimeException e) {
            return Response.error(new ParseError(e));
        }
    }

    /** The server refused the request: its code, message and the whole answer. */
    public static class BusinessError extends JsonObjectRequestBuilder.BusinessError {
        public BusinessError(int errorCode, String errorMsg, String errorBody) {
            super(errorCode, errorMsg, errorBody);
        }
    }
}
