/*
 * Builds a Volley POST-style request for the monitor upload whose body, content type and form
 * params are set through chained setters and override the WacRequest defaults only when non-null.
 * A success listener is called from parseNetworkResponse on an HTTP 200 before parsing is handed
 * to the superclass, so it runs before delivery of the parsed result.
 */
package com.lanrovan.android.monitorsdk.upload;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

import java.util.Map;

public class MonitorRequest extends WacRequest<Void> {

    private byte[] body;
    private String bodyContentType;
    private IMonitorSuccListener mListener;
    private Map<String, String> params;
    private ResponseParser<Void> parser;
    private Response.Listener<Void> responseListener;

    public MonitorRequest(int method, String url, WacErrorListener errorListener) {
        super(method, url, errorListener);
    }

    /**
     * The parsed Void result reaches the caller only if a response listener was set; with none it
     * is dropped.
     */
    @Override public void deliverResponse(Void response) {
        if (responseListener != null) responseListener.onResponse(response);
    }

    @Override public byte[] getBody() throws AuthFailureError {
        // An explicit body wins; with none, the superclass builds the body, which in Volley is
        // normally from getParams.
        if (body != null) return body;
        return super.getBody();
    }

    @Override public String getBodyContentType() {
        if (bodyContentType != null) return bodyContentType;
        return super.getBodyContentType();
    }

    @Override public Map<String, String> getParams() throws AuthFailureError {
        // Returns the setter's map as given, possibly null, with no copy.
        return params;
    }

    @Override public Response<Void> parseNetworkResponse(NetworkResponse response) {
        // Only status exactly 200 counts as success here; other 2xx codes skip the listener but
        // are still parsed by the superclass.
        if(response.statusCode == 200 && mListener != null) {
            mListener.onSuccess(response);
        }
        return super.parseNetworkResponse(response);
    }

    public MonitorRequest setBody(byte[] body) {
        this.body = body;
        return this;
    }

    public MonitorRequest setBodyContentType(String bodyContentType) {
        this.bodyContentType = bodyContentType;
        return this;
    }

    public void setMonitorSuccListener(IMonitorSuccListener listener) {
        this.mListener = listener;
    }

    public MonitorRequest setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public MonitorRequest setParser(ResponseParser<Void> parser) {
        this.parser = parser;
        return this;
    }

    public MonitorRequest setResponseListener(Response.Listener<Void> listener) {
        this.responseListener = listener;
        return this;
    }

    public MonitorRequest(String url, WacErrorListener errorListener) {
        super(url, errorListener);
    }
}
