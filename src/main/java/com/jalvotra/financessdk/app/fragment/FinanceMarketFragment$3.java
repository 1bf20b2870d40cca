package com.jalvotra.financessdk.app.fragment;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.utils.SDKLog;
import com.sdk.finances.http.model.FpTabListBean;

import rx.Observer;

class FinanceMarketFragment$3 implements Observer {


    final FinanceMarketFragment owner;

    FinanceMarketFragment$3(FinanceMarketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(Object obj) {
        handleFpList((FpTabListBean)obj);
    }

    @Override
    public void onCompleted() {
        if (JalvotraFundEnv.isDebugEnabled()) {
            SDKLog.d("FpListFragment", "onCompleted");
        }
    }

    @Override
    public void onError(Throwable e) {
        // On error only the spinner stops, and the tabs already shown stay.
        owner.stopRefreshLoading();
        SDKLog.e("FpListFragment", "onError: " + e);
    }

    public void handleFpList(FpTabListBean obj) {
        FpTabListBean bean = obj;
        if (JalvotraFundEnv.isDebugEnabled()) {
            SDKLog.d("FpListFragment", "onNext:  type: " + bean.getDataType()
                    + " " + bean);
        }
        // The spinner stops before the tabs are rebuilt, even when the new data turns out to be
        // empty.
        owner.stopRefreshLoading();
        owner.updateFpTabsData(bean);
    }
}
