package com.lanrovan.android.creditguardsdk.activity;

import android.text.TextUtils;

import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.CgConfig;
import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.network.CgResponseListener;
import com.lanrovan.android.creditguardsdk.network.task.AccIdsTask;
import com.lanrovan.creditguard.protocol.result.CreditGuardListDeleteResult;

/**
 * 删除忧虑基金
 */
class CreditGuardActivity$DeleteEventHandle extends CgResponseListener<CreditGuardListDeleteResult> {

    final CreditGuardActivity activity;

    CreditGuardActivity$DeleteEventHandle(CreditGuardActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Loading is dismissed at once. If the page is paused, the result is handled only after
     * resume, so the toast and reload happen on a visible page.
     */
    @Override
    public void onResult(final boolean isSuc, final CreditGuardListDeleteResult result, final String errMsg) {
        if (!activity.hasBeenDestroyed()) {

            activity.dismissLoading();

            if (activity.isResumedState()) {
                handleResult(isSuc, result, errMsg);
            } else {
                activity.runWhenResumed(new Runnable() {
                    @Override
                    public void run() {
                        handleResult(isSuc, result, errMsg);
                    }
                });
            }
        }
    }

    final void handleResult(boolean isSuc, CreditGuardListDeleteResult result, String errMsg) {
        // Success needs a non-null result and status, and deleteResult true.
        if (isSuc && result != null && result.status != null && result.deleteResult) {
            CgApplication.showToast(R.string.cg_delete_suc);
            // Resets the "5" timestamp, then reloads the detail, the to-be-added list and the
            // account ids.
            CgConfig.putLong("5", 0L);
            activity.fetchDetail();
            activity.fetchToBeAdded();
            new AccIdsTask().requestAccIds();
        } else {
            // The error text falls back from errMsg to the server responseInfo, then to
            // cg_base_error.
            if (TextUtils.isEmpty(errMsg) && result != null && result.status != null) {
                errMsg = result.status.responseInfo;
            }
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = CgApplication.getContext().getString(R.string.cg_base_error);
            }
            CgApplication.showToast(errMsg);
        }
    }
}
