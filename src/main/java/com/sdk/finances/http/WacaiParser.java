package com.sdk.finances.http;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;

/**
 * Parses the finance api answer {"code":0,"error":"","data":{...}} into the bean class. Any other
 * code fails with a {@link BusinessError} carrying the code, the server's text and the data it
 * still sent (parsed as the bean class, or null).
 */
public class WacaiParser<T> implements ResponseParser<T> {

    private final Class<T> clazz;

    public WacaiParser(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public Response<T> parse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            JsonObjectRequestBuilder.JsonResult<T> result = JsonObjectRequestBuilder.JsonResult.fromJson(json, clazz);
            if (!result.isSuccess()) {
                return Response.error(new BusinessError(result.getCode(), result.getErrorMsg(), json, result.getResult()));
            }
            return Response.success(result.getResult(), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    /** The server refused the request: its code, message, the whole answer and the data it sent. */
    public static class BusinessError extends JsonObjectRequestBuilder.BusinessError {
        private final Object errorData;

        public BusinessError(int errorCode, String errorMsg, String errorBody, Object errorData) {
            super(errorCode, errorMsg, errorBody);
            this.errorData = errorData;
        }

        public Object getErrorData() {
            return errorData;
        }
    }
}
