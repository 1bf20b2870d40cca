package com.jalvotra.financessdk.app.fragment;

import com.jalvotra.financessdk.utils.SDKLog;
import com.sdk.finances.http.model.FpTabDataBean;

import rx.Observer;

/**
 * Observer for refreshes. It ends the pull animation on both success and failure.
 */
class FpListFragment$3 implements Observer<FpTabDataBean> {
  final FpListFragment fragment;

  FpListFragment$3(FpListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCompleted() {
    SDKLog.debug("FpListFragment", "onCompleted");
  }

  @Override
  public void onError(Throwable e) {
    // On failure the current list stays as it is; only the refresh animation stops.
    fragment.stopRefreshLoading();
    SDKLog.e("FpListFragment", "onError: " + e);
  }

  @Override
  public void onNext(FpTabDataBean bean) {
    SDKLog.debug("FpListFragment", "onNext:  type: " + (bean.getDataType()) + " " + bean);
    fragment.stopRefreshLoading();
    fragment.updateFpListData(bean, false);
  }
}
