/*
 * Subscriber for the bank-only path of loadAccounts. On success it gives the adapter a
 * BindAccountData holding only banks; on error it shows a toast only while the adapter has never
 * received data, and it always hides the loading dialog.
 */
package com.lanrovan.sdk.bindacc.app.activity;

import com.lanrovan.sdk.bindacc.R;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkBank;
import com.lanrovan.sdk.bindacc.utils.BAASimpleSubscriber;

import java.util.List;

class SelectBindAccountActivity$6 extends BAASimpleSubscriber {
    final SelectBindAccountActivity activity;

    SelectBindAccountActivity$6(SelectBindAccountActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        onBankAccountsLoaded((List<BAANbkBank>) o);
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoading();
    }

    public void onBankAccountsLoaded(List<BAANbkBank> banks) {
        activity.hideLoading();
        activity.accountAdapter.setData(new SelectBindAccountActivity$BindAccountData(null, banks));
        // In bank-only mode the adapter skips brokers, so hasBrokers is false here and pendingTab
        // is left as it is.
        if(activity.pendingTab == 2 && activity.accountAdapter.hasBrokers()) {
            activity.pendingTab = -1;
            activity.scrollToBrokerTab();
        }

    }

    @Override
    public void onError(Throwable e) {
        if(activity.accountAdapter.bindData == null && activity.toaster != null) {
            activity.toaster.showMessage(R.string.query_ebank_data_failed);
        }

        activity.hideLoading();
    }
}
