/*
 * Subscriber for the combined path of loadAccounts, which receives the zipped bank and broker
 * lists as one BindAccountData. Because each source falls back to null on error, one failed list
 * still lets the other one be shown.
 */
package com.lanrovan.sdk.bindacc.app.activity;

import com.lanrovan.sdk.bindacc.R;
import com.lanrovan.sdk.bindacc.utils.BAASimpleSubscriber;

class SelectBindAccountActivity$8 extends BAASimpleSubscriber {
    final SelectBindAccountActivity activity;

    SelectBindAccountActivity$8(SelectBindAccountActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        onAccountsLoaded((SelectBindAccountActivity$BindAccountData) o);
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoading();
    }

    public void onAccountsLoaded(SelectBindAccountActivity$BindAccountData data) {
        activity.hideLoading();
        activity.accountAdapter.setData(data);
        // The scroll happens only once the adapter reports broker rows; pendingTab is then cleared
        // to -1 so later loads do not scroll again.
        if(activity.pendingTab == 2 && activity.accountAdapter.hasBrokers()) {
            activity.pendingTab = -1;
            activity.scrollToBrokerTab();
        }

    }

    @Override
    public void onError(Throwable e) {
        if(activity.accountAdapter.bindData == null && activity.toaster != null) {
            activity.toaster.showMessage(R.string.query_bind_accout_data_failed);
        }

        activity.hideLoading();
    }
}
