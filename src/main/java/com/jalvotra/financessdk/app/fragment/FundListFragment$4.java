package com.jalvotra.financessdk.app.fragment;

import com.jalvotra.financessdk.utils.SDKLog;
import com.sdk.finances.http.model.StockIndexListBean;

import rx.Observer;

/**
 * Observer for the initial stock index load; each bean updates the header.
 */
class FundListFragment$4 implements Observer<StockIndexListBean> {
    final FundListFragment fragment;

    FundListFragment$4(FundListFragment fundListFragment) {
        fragment = fundListFragment;
    }

    @Override
    public void onNext(StockIndexListBean bean) {
        this.handleStockIndex(bean);
    }

    @Override
    public void onCompleted() {
        SDKLog.debug("FundFragment", "onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        // Passing null leaves the header as it is, because showStockIndex ignores null.
        FundListFragment.access$5000(this.fragment, null);
        SDKLog.e("FundFragment", "onError: " + e);
    }

    public void handleStockIndex(StockIndexListBean bean) {
        SDKLog.debug("FundFragment", "onNext:  type: " + bean.getDataType() + " " + bean);
        FundListFragment.access$5000(this.fragment, bean);
    }
}
