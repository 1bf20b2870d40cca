/*
 * Subscriber for the broker-only path of loadAccounts. It wraps the brokers in a BindAccountData
 * with no banks and hides the loading dialog, and it reports an error by toast only if the adapter
 * holds no data yet.
 */
package com.lanrovan.sdk.bindacc.app.activity;

import com.lanrovan.sdk.bindacc.R;
import com.lanrovan.sdk.bindacc.protocol.vo.BAABroker;
import com.lanrovan.sdk.bindacc.utils.BAASimpleSubscriber;

import java.util.List;

class SelectBindAccountActivity$7 extends BAASimpleSubscriber {
    final SelectBindAccountActivity activity;

    SelectBindAccountActivity$7(SelectBindAccountActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        onBrokersLoaded((List<BAABroker>) o);
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoading();
    }

    public void onBrokersLoaded(List<BAABroker> brokers) {
        activity.hideLoading();
        activity.accountAdapter.setData(new SelectBindAccountActivity$BindAccountData(brokers, null));
        // A pendingTab of 2 from the launching intent asks for the broker section; it is consumed
        // once brokers exist, by resetting it to -1 and scrolling.
        if(activity.pendingTab == 2 && activity.accountAdapter.hasBrokers()) {
            activity.pendingTab = -1;
            activity.scrollToBrokerTab();
        }

    }

    @Override
    public void onError(Throwable e) {
        if(activity.accountAdapter.bindData == null && activity.toaster != null) {
            activity.toaster.showMessage(R.string.query_broker_data_failed);
        }

        activity.hideLoading();
    }
}
