/*
 * Volley request that sends a MultipartEntity as its body, with a token header, and hands the raw
 * response bytes to a listener. Volley calls getBody, getBodyContentType and getHeaders while
 * sending, then parseNetworkResponse on the reply, then deliverResponse, which routes through the
 * overridable deliver.
 */
package com.lanrovan.treasuresdk.network;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.treasuresdk.ServiceWindowSDK;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 自定义的处理一个MultipartEntity的Request
 *
 */
public class MultiPartEntityRequest extends Request<byte[]>{

    private Response.Listener<byte[]> listener;
    private Map<String, String> params;
    private MultipartEntity entity;
    private String token;

    @Override
    protected void deliverResponse(byte[] response) {
        deliver(response);
    }

    protected MultiPartEntityRequest(){
        super(null, null);
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // The body is decoded only in debug mode, using the charset from the response headers, or
        // the platform default when that charset is unsupported.
        if (ServiceWindowSDK.getBridge().isDebug()) {
            String jsonString;
            try {
                jsonString = new String(response.data,
                        HttpHeaderParser.parseCharset(response.headers));
            } catch (UnsupportedEncodingException e) {
                jsonString = new String(response.data);
            }
            Log.d("ServiceWindow", "MultiPartEntityRequest response:" + jsonString);
        }
        // The bytes pass through unchanged, with cache metadata parsed from the response headers.
        return Response.success(
                response.data,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    protected void deliver(byte[] response) {
        // Protected so a subclass can change how the bytes reach the caller.
        listener.onResponse(response);
    }

    @Override
    public byte[] getBody() {
        // Pull out the raw data from our entity
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // If writeTo throws IOException, the request fails instead of sending a partial body.
        try {
            entity.writeTo(bos);
        } catch (IOException e) {
            Log.e("",
                    "IOException writing to ByteArrayOutputStream");
            throw new IllegalStateException("Failed to write multipart body", e);
        }

        // The whole multipart body, including the streamed content, is held in memory as one
        // array.
        return bos.toByteArray();
    }

    @Override
    public String getBodyContentType() {
        return entity.getContentType().getValue();
    }

    @Override
    public Map<String, String> getHeaders(){
        Map<String, String> headers = new HashMap<String, String>();
        // Only the token header is sent, and it comes from this request's own field rather than
        // from the bridge.
        headers.put("token",token);
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
