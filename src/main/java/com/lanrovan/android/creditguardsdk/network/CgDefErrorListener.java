/*
 * Default Volley error listener that turns a VolleyError into user-facing text and shows it as a
 * toast. getErrorMessage is also reused by subclasses. It logs response details when
 * CgConfig.isReady(), picks a string resource by error subclass, and falls back to the generic
 * cg_error_volley text whenever no specific message results.
 */
package com.lanrovan.android.creditguardsdk.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.CgConfig;
import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.utils.NetUtils;
import com.lanrovan.lib.volleytools.toolbox.MaintenanceUtils;

import java.util.Arrays;
import java.util.Map;

public class CgDefErrorListener implements Response.ErrorListener {

    /**
     * Builds the message through getErrorMessage, so subclasses that override it change the toast
     * text too.
     */
    public void showError(VolleyError error) {
        CgApplication.showToast(getErrorMessage(error));
    }

    protected String getErrorMessage(VolleyError error) {
        Context context = CgApplication.getContext();
        String errorMessage;
        // A null error gets the generic message and skips both the logging and the type checks.
        if (error == null) {
            errorMessage = context.getString(R.string.cg_error_volley);
        } else {
            NetworkResponse networkResponse = error.networkResponse;
            // Logging needs both CgConfig.isReady() and an attached response; an error without a
            // networkResponse logs nothing here but is still classified below.
            if (CgConfig.isReady() && networkResponse != null) {
                Log.e("VolleyError <--", "------------------------------------------------------");
                Log.e("VolleyError <--", "statusCode    : " + networkResponse.statusCode);
                for (Map.Entry<String, String> entry : networkResponse.headers.entrySet()) {
                    Log.d("VolleyError <--", "header        : " + entry.getKey() + " = " + entry.getValue());
                }
                Log.e("VolleyError <--", "notModified   : " + networkResponse.notModified);
                Log.e("VolleyError <--", "networkTimeMs : " + networkResponse.networkTimeMs);
                Log.e("VolleyError <--", "rawData       : " + Arrays.toString(networkResponse.data));
                // The body is decoded with the platform default charset, unlike the charset-aware
                // decoding in CgJsonObjectRequest.
                Log.e("VolleyError <--", "responseData  : " + new String(networkResponse.data));
                Log.e("VolleyError <--", "------------------------------------------------------");
            }
            if (error instanceof ServerError) {
                ServerError serverError = (ServerError) error;
                // Text from MaintenanceUtils replaces the service-error message; if that text is
                // empty, the check further down falls back to the generic message.
                if (MaintenanceUtils.isMaintenance(serverError)) {
                    errorMessage = MaintenanceUtils.getMaintenanceContent(serverError);
                } else {
                    errorMessage = context.getString(R.string.cg_error_service);
                }
            } else if (error instanceof TimeoutError) {
                errorMessage = context.getString(R.string.cg_error_timeout);
            } else if (error instanceof ParseError) {
                errorMessage = context.getString(R.string.cg_error_parse);
            } else if (error instanceof AuthFailureError) {
                errorMessage = context.getString(R.string.cg_error_auth);
            } else if (error instanceof NoConnectionError) {
                // A NoConnectionError while NetUtils reports the network as available is shown
                // with the timeout text instead of the offline text.
                if (!NetUtils.isNetworkAvailable(context)) {
                    errorMessage = context.getString(R.string.cg_error_offline);
                } else {
                    errorMessage = context.getString(R.string.cg_error_timeout);
                }
            } else {
                //Other type error
                errorMessage = "";
            }
            // Catches both the unlisted error types (set to "") and empty maintenance content, so
            // the method never returns an empty string.
            if (TextUtils.isEmpty(errorMessage))
                errorMessage = context.getString(R.string.cg_error_volley);
        }
        return errorMessage;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Default handling is only the toast; subclasses override this to route errors elsewhere.
        showError(error);
    }

}
