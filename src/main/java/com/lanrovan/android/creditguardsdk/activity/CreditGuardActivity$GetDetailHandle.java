package com.lanrovan.android.creditguardsdk.activity;

import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.network.CgResponseListener;
import com.lanrovan.creditguard.protocol.result.CreditGuardDetailResult;

/**
 * Applies and caches the detail list from the server. If the page is paused, handling waits until
 * resume.
 */
class CreditGuardActivity$GetDetailHandle extends CgResponseListener<CreditGuardDetailResult> {

    final CreditGuardActivity activity;

    CreditGuardActivity$GetDetailHandle(CreditGuardActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(final boolean isSuc, final CreditGuardDetailResult result, final String errMsg) {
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

    final void handleResult(boolean isSuc, CreditGuardDetailResult result, String errMsg) {
        if (isSuc && result != null && result.status != null) {
            // A status other than 200 is dropped silently: the list and cache stay as they were.
            if (result.status.responseCode == 200) {
                activity.applyDetail(false, result);
                activity.cacheDetail(result);
            }
        } else {
            // errMsg is shown as given, with no fallback text.
            CgApplication.showToast(errMsg);
        }
    }
}
