package com.lanrovan.android.creditguardsdk.activity;

import android.text.TextUtils;

import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.network.CgResponseListener;
import com.lanrovan.creditguard.protocol.result.GetEntryRefer2AccountResult;

/** 获取账户关联的流水, 成功后打开对应页面 */
class CreditGuardActivity$GetAccountReferEntryHandler extends CgResponseListener<GetEntryRefer2AccountResult> {

    final CreditGuardActivity activity;

    CreditGuardActivity$GetAccountReferEntryHandler(CreditGuardActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Loading is dismissed at once. If the page is paused, opening the entry page waits until
     * resume.
     */
    @Override
    public void onResult(final boolean isSuc, final GetEntryRefer2AccountResult result, final String errMsg) {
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

    final void handleResult(boolean isSuc, GetEntryRefer2AccountResult result, String errMsg) {
        if (isSuc && result != null && result.status != null && result.entry != null) {
            // Request code 100 is the one onActivityResult matches when reading the entry id.
            CgApplication.getCallback().openEntryPage(activity, 100,
                    result.entry);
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
