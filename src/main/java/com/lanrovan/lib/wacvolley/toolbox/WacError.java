package com.lanrovan.lib.wacvolley.toolbox;

import com.android.volley.VolleyError;

/**
 * A failed request as the listeners see it: the Volley error that ended it.
 */
public class WacError extends Exception {
    private final VolleyError volleyError;

    public WacError(VolleyError volleyError) {
        super(volleyError == null ? null : volleyError.getMessage(), volleyError);
        this.volleyError = volleyError;
    }

    public VolleyError getVolleyError() {
        return volleyError;
    }

    /** The server's business code for a business error, else the HTTP status, else -1. */
    public int getErrCode() {
        if (volleyError instanceof com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder.BusinessError) {
            return ((com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder.BusinessError) volleyError).getErrorCode();
        }
        if (volleyError != null && volleyError.networkResponse != null) {
            return volleyError.networkResponse.statusCode;
        }
        return -1;
    }

    /** The message to show for this failure. */
    public String getErrMsg() {
        return volleyError == null ? getMessage() : volleyError.getMessage();
    }
}
