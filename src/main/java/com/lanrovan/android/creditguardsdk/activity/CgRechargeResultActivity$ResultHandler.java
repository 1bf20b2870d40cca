package com.lanrovan.android.creditguardsdk.activity;

import com.android.volley.VolleyError;
import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.network.CgCompleteListener;

import org.json.JSONObject;

/**
 * Counts query replies across the whole polling sequence. Every reply that is not final schedules
 * another delayed check until the limit is reached.
 */
class CgRechargeResultActivity$ResultHandler extends CgCompleteListener<JSONObject>
{
    final CgRechargeResultActivity activity;
    private int retryCount;

    CgRechargeResultActivity$ResultHandler(CgRechargeResultActivity param)
    {
        activity = param;
        retryCount = 0;
    }

    // Gives up polling after three attempts
    private boolean isRetryExhausted()
    {
        return retryCount >= 3;
    }

    private void handleFailure()
    {
        if (!isRetryExhausted())
            activity.scheduleNetworkCheck();
        else
            activity.showFailure();
    }

    @Override
    public void onBeforeResult()
    {
        // There is one increment per reply. A failure at count 1 or 2 reschedules, and at 3 or
        // more it shows the failure screen.
        retryCount = retryCount + 1;
    }

    @Override
    public void onFailure(VolleyError volleyerror)
    {
        handleFailure();
    }

    @Override
    public void onSuccess(JSONObject jsonobject)
    {
        if (jsonobject.optBoolean("success"))
        {
            // A status of 0 or a missing one means still pending and is retried, 1 is success and
            // 2 is the retry screen. Other values change nothing.
            int i = jsonobject.optInt("payStatus", 0);
            if (i == 0)
                handleFailure();
            else
            if (i == 1)
                activity.showSuccess();
            else
            if (i == 2)
                activity.showRetry();
        } else
        {
            // Shows the server's msg, or a generic error when it is absent, and then counts the
            // reply as a failed attempt.
            CgApplication.showToast(jsonobject.optString("msg", activity.getString(R.string.cg_errUnknown)));
            handleFailure();
        }
    }
}
