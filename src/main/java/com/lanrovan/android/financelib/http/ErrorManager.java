package com.lanrovan.android.financelib.http;

import com.android.volley.VolleyError;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

/**
 * Handles the failures of the finance requests.
 */
public final class ErrorManager {

    private ErrorManager() {
    }

    /** Reports the failure to the SDK's error reporter and hands it back. */
    public static WacError process(WacError error) {
        SDKManager.getInstance().getErrorReporter().report(error);
        return error;
    }

    /**
     * The failure subscribers see: the server's business error (code and message) when the server
     * refused the request, else the WacError itself.
     */
    public static Throwable convert(WacError error) {
        process(error);
        VolleyError cause = error.getVolleyError();
        return cause instanceof JsonObjectRequestBuilder.BusinessError ? cause : error;
    }
}
