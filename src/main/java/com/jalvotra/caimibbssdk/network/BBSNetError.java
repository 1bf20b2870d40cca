/*
 * Turns a failed request into user feedback: it unwraps the Volley error inside the WacError and
 * picks a toast message by error type, and for some business codes it also opens the login or
 * nickname screens. Server errors are checked first, then an error with a non-empty message is
 * matched by type, and an error without a message gets a generic failure toast. The two static
 * flags record that one of those flows was started; this class only ever sets them to true.
 */
package com.jalvotra.caimibbssdk.network;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.jalvotra.caimibbssdk.R;
import com.jalvotra.caimibbssdk.app.fragment.BBSMainFragment;
import com.jalvotra.caimibbssdk.utils.BBSUIHelper;
import com.lanrovan.lib.link.quick.JumpLink;
import com.lanrovan.lib.wacvolley.toolbox.MaintenanceUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

public class BBSNetError {

    /**
     * Set when code 5100 opens the nickname change screen.
     */
    public static boolean maintenanceHandled = false;
    /**
     * Set when a login-expired code sends the user to the login page.
     */
    public static boolean loginExpired = false;

    public static void showError(Context context, WacError error) {
        // Does nothing when either argument is null.
        if (context != null && error != null) {
            VolleyError volleyError = error.getVolleyError();
            NetworkResponse networkResponse = volleyError.networkResponse;
            if (volleyError instanceof ServerError) {
                ServerError serverError = (ServerError) volleyError;
                // A maintenance server error shows the server-supplied maintenance text instead of
                // the generic service error.
                if (MaintenanceUtils.isMaintenance(serverError)) {
                    BBSUIHelper.showToast(context, MaintenanceUtils.getMaintenanceContent(serverError));
                } else {
                    BBSUIHelper.showToast(context, context.getString(R.string.bbs_service_error));
                }
            } else if (!TextUtils.isEmpty(volleyError.getMessage())) {
                if (volleyError instanceof BBSParseError) {
                    BBSParseError bde = (BBSParseError) volleyError;
                    // These codes, or code -1 carrying exactly the expected login-expired text,
                    // count as an expired session: show a toast, open the login link with no
                    // extras, then set the flag.
                    if (bde.getErrorCode() == 5005 ||
                            bde.getErrorCode() == 4008 ||
                            bde.getErrorCode() == 5004 ||
                            (bde.getErrorCode() == -1 && TextUtils.equals("登陆过期，请重新登录", bde.getMessage()))) {
                        BBSUIHelper.showToast(context, context.getResources().getString(R.string.bbs_LoginExpired));
                        Bundle bundle = null;
                        JumpLink.jump(context, "lanrovan://login", bundle);
                        loginExpired = true;
                    } else if (bde.getErrorCode() == 5100) {
                        BBSMainFragment.openChangeNickname(context);
                        maintenanceHandled = true;
                    } else if (bde.getErrorCode() == 500){
                        BBSUIHelper.showToast(context, context.getResources().getString(R.string.bbs_ServerWrong));
                    } else {
                        BBSUIHelper.showToast(context, volleyError.getMessage());
                    }
                } else if (volleyError instanceof TimeoutError) {
                    BBSUIHelper.showToast(context, context.getString(R.string.bbs_timeout_error));
                } else if (volleyError instanceof ParseError) {
                    BBSUIHelper.showToast(context, context.getString(R.string.bbs_parse_error));
                } else if (volleyError instanceof AuthFailureError) {
                    BBSUIHelper.showToast(context, context.getString(R.string.bbs_auth_error));
                } else if (volleyError instanceof NoConnectionError) {
                    // A NoConnectionError while the device still reports a network is reported
                    // like a timeout.
                    if (!BBSUIHelper.isNetworkAvailable(context)) {
                        BBSUIHelper.showToast(context, context.getString(R.string.bbs_offline_error));
                    } else {
                        BBSUIHelper.showToast(context, context.getString(R.string.bbs_timeout_error));
                    }
                }
            } else {
                BBSUIHelper.showToast(context, context.getResources().getString(R.string.bbs_failure));
            }
        }
    }
}
