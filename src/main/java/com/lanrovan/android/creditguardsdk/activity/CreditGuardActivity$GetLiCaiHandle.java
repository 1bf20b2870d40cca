package com.lanrovan.android.creditguardsdk.activity;

import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.network.CgResponseListener;
import com.lanrovan.creditguard.protocol.result.CreditGuardLicaiResult;

/**
 * Applies and caches finance data. If the page is paused, handling waits until resume.
 */
class CreditGuardActivity$GetLiCaiHandle extends CgResponseListener<CreditGuardLicaiResult> {

    final CreditGuardActivity creditGuardActivity;

    CreditGuardActivity$GetLiCaiHandle(CreditGuardActivity creditGuardActivity) {
        super();
        this.creditGuardActivity = creditGuardActivity;
    }

    @Override
    public void onResult(final boolean isSuc, final CreditGuardLicaiResult result, final String errMsg) {
        // This handler checks isFinishing, where the other handlers check hasBeenDestroyed.
        if (!creditGuardActivity.isFinishing()) {
            if (creditGuardActivity.isResumedState()) {
                handleResult(isSuc, result, errMsg);
            } else {
                creditGuardActivity.runWhenResumed(new Runnable() {
                    @Override
                    public void run() {
                        handleResult(isSuc, result, errMsg);
                    }
                });
            }
        }
    }

    final void handleResult(boolean isSuc, CreditGuardLicaiResult result, String errMsg) {
        // Only a result whose status carries responseCode 200 is applied and cached.
        if (isSuc && result != null && result.status != null && result.status.responseCode == 200) {
            creditGuardActivity.applyLicai(false, result);
            creditGuardActivity.cacheLicai(result);
        } else {
            CgApplication.showToast(errMsg);
        }
    }

}
