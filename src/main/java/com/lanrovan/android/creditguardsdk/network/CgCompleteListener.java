/*
 * Volley listener that runs onBeforeResult first and then onSuccess or onFailure. It overrides the
 * inherited toast-on-error behaviour, while showError and getErrorMessage stay callable from
 * subclasses.
 */
package com.lanrovan.android.creditguardsdk.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanrovan.android.creditguardsdk.utils.WLog;

public abstract class CgCompleteListener<T> extends CgDefErrorListener implements Response.Listener<T> {

    @Override
    public void onResponse(T response) {
        onBeforeResult();
        onSuccess(response);
    }

    public abstract void onSuccess(T response);

    @Override
    public void onErrorResponse(VolleyError error) {
        onBeforeResult();
        onFailure(error);
    }

    public abstract void onFailure(VolleyError error);

    public void onBeforeResult() {
        WLog.log("need Override");
    }
}
