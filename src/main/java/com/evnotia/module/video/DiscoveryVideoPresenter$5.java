package com.evnotia.module.video;

import com.evnotia.model.StatusInfo;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;

/**
 * Reports an unfollow result to the presenter's view, either as a failure toast or as a call to
 * onUnfollowed.
 */
class DiscoveryVideoPresenter$5 extends ApiObserver<StatusInfo>{
    DiscoveryVideoPresenter presenter;
    @Override
    public void onSuccess(StatusInfo statusInfo) {
        // A response that arrived but reports failure only shows a toast. Transport errors go to
        // ApiObserver's own onError, since it is not overridden here.
        if(!statusInfo.success()) {
            presenter.view.showToast("取消关注失败");
            return;
        }
        presenter.view.onUnfollowed();
    }
}
