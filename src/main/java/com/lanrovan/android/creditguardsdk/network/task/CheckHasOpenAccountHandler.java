/*
 * Handles the JSON reply of the open-account check. When "success" is true, it saves "isOpenAcco"
 * as the guide-shown flag and passes it to the subclass through onOpenAccountChecked. Otherwise it
 * toasts the reply's "msg", or cg_base_error when "msg" is absent. Network failures go to
 * showError.
 */
package com.lanrovan.android.creditguardsdk.network.task;

import com.android.volley.VolleyError;
import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.CgUserProfile;
import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.network.CgCompleteListener;

import org.json.JSONObject;

/**
 * 检测是否开户
 */
public abstract class CheckHasOpenAccountHandler extends CgCompleteListener<JSONObject> {
    private static final String TAG = CheckHasOpenAccountHandler.class.getSimpleName();

    @Override
    public void onSuccess(JSONObject response) {
        // optBoolean returns false for a missing key, so a reply without "success" is treated as a
        // failure, and a missing "isOpenAcco" counts as not opened.
        if (response.optBoolean("success")) {
            boolean isOpenAccount = response.optBoolean("isOpenAcco");
            CgUserProfile.setGuideShown(isOpenAccount);
            onOpenAccountChecked(isOpenAccount);
        } else {
            CgApplication.showToast(response.optString("msg", CgApplication.getContext().getString(R.string.cg_base_error)));
        }
    }

    @Override
    public void onFailure(VolleyError error) {
        showError(error);
    }

    /**
     * 开户检测完成
     */
    public abstract void onOpenAccountChecked(boolean accountChecked);

}
