package com.jalvotra.financessdk.app.fragment;

import com.jalvotra.financessdk.utils.SDKLog;
import com.sdk.finances.http.model.StockIndexListBean;

import rx.Observer;

/**
 * Observer for the stock index refresh. Like the tab-data refresh observer, it ends the pull
 * animation on both success and failure.
 */
class FundListFragment$5 implements Observer<StockIndexListBean> {
    final FundListFragment fragment;

    FundListFragment$5(FundListFragment fundListFragment) {
        fragment = fundListFragment;
    }

    @Override
    public void onNext(StockIndexListBean bean) {
        this.handleStockIndex(bean);
    }

    @Override
    public void onCompleted() {
        SDKLog.debug("FpListFragment", "onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        // On failure the header keeps its last values.
        fragment.stopRefreshLoading();
        SDKLog.e("FpListFragment", "onError: " + e);
    }

    public void handleStockIndex(StockIndexListBean bean) {
        SDKLog.debug("FpListFragment", "onNext:  type: " + bean.getDataType() + " " + bean);
        fragment.stopRefreshLoading();
        FundListFragment.access$5000(this.fragment, bean);
    }
}
