package com.jalvotra.financessdk.app.fragment;

import com.jalvotra.financessdk.utils.SDKLog;
import com.sdk.finances.http.model.FpTabDataBean;

import rx.Observer;

/**
 * Observer for the initial load. Each emitted bean rebuilds the whole list, and a null bean shows
 * the empty item.
 */
class FpListFragment$2 implements Observer<FpTabDataBean> {
  final FpListFragment fragment;

  FpListFragment$2(FpListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCompleted() {
    SDKLog.debug("FpListFragment", "onCompleted");
  }

  @Override
  public void onError(Throwable e) {
    // A failure replaces the list with the error item (444).
    fragment.updateFpListData(null, true);
    SDKLog.e("FpListFragment", "onError: " + e);
  }

  @Override
  public void onNext(FpTabDataBean bean) {
    SDKLog.debug("FpListFragment", "onNext:  type: " + (bean != null ? Integer.valueOf(bean.getDataType()) : null) + " " + bean);
    fragment.updateFpListData(bean, false);
  }
}
