/*
 * Volley listener that merges both outcomes into one onResult call. Success passes the result with
 * a null message, while failure passes a null result and the text from getErrorMessage, so no
 * toast is shown.
 */
package com.lanrovan.android.creditguardsdk.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanrovan.android.creditguardsdk.utils.WLog;

public class CgResponseListener<T> extends CgDefErrorListener implements Response.Listener<T> {

    @Override
    public void onResponse(T response) {
        onResult(true, response, null);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        onResult(false, null, getErrorMessage(error));
    }

    public void onResult(boolean isSuccess, T result, String errorMessage) {
        WLog.log("need override");
    }
}
