package com.jalvotra.financessdk.app.fragment;

import com.jalvotra.financessdk.utils.SDKLog;
import com.sdk.finances.http.model.FpTabListBean;

import rx.Observer;

class FinanceMarketFragment$2 implements Observer {

    final FinanceMarketFragment owner;

    FinanceMarketFragment$2(FinanceMarketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(Object obj) {
        // Each emission must be an FpTabListBean; the cast fails on anything else.
        handleTabList((FpTabListBean)obj);
    }

    @Override
    public void onCompleted() {
        SDKLog.d(FinanceMarketFragment.TAG, "initTabDisplayData.onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        // A failed load passes null, which shows the empty page with the default title.
        owner.updateFpTabsData(null);
        SDKLog.e(FinanceMarketFragment.TAG, "initTabDisplayData.onError: " + e);
    }


    public void handleTabList(FpTabListBean obj) {
        FpTabListBean bean = obj;
        SDKLog.d(FinanceMarketFragment.TAG, "initTabDisplayData.onNext:  type: " + bean.getDataType() + " " + bean);
        owner.updateFpTabsData(bean);
    }
}
