package com.lanrovan.android.creditguardsdk.activity;

import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.network.CgResponseListener;
import com.lanrovan.creditguard.protocol.result.CreditGuardListToBeAddedResult;

/**
 * Applies and caches the to-be-added list from the server. If the page is paused, handling waits
 * until resume.
 */
class CreditGuardActivity$GetCgListToBeAddedHandle extends CgResponseListener<CreditGuardListToBeAddedResult> {

    final CreditGuardActivity activity;

    CreditGuardActivity$GetCgListToBeAddedHandle(CreditGuardActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(final boolean isSuc, final CreditGuardListToBeAddedResult result, final String errMsg) {
        if (!activity.hasBeenDestroyed()) {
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

    final void handleResult(boolean isSuc, CreditGuardListToBeAddedResult result, String errMsg) {
        if (isSuc && result != null && result.status != null) {
            // 请求成功
            if (result.status.responseCode == 200) {
                activity.applyToBeAdded(false, result);
                activity.cacheToBeAdded(result);
            }
        } else {
            // errMsg is shown as given, with no fallback text.
            CgApplication.showToast(errMsg);
        }
    }

}
