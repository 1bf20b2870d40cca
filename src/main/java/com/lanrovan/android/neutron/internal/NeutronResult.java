package com.lanrovan.android.neutron.internal;

import android.app.Activity;
import android.content.Intent;

/** What a routed screen answers its caller: set as the activity's result before it finishes. */
public class NeutronResult {
    public static final String RESULT = "neutron_result";
    public static final String ERROR_CODE = "neutron_error_code";
    public static final String ERROR_MESSAGE = "neutron_error_message";

    public static void setResult(Activity activity, String data) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(RESULT, data));
    }

    public static void setError(Activity activity, int code, String message) {
        activity.setResult(Activity.RESULT_CANCELED, new Intent().putExtra(ERROR_CODE, code).putExtra(ERROR_MESSAGE, message));
    }
}
