/*
 * Handles the response of an unfollow request for a PostListPresenter, reaching into its view
 * directly: an unsuccessful StatusInfo shows a failure toast, and a successful one calls
 * showUnfollowSuccess. Errors are left to the inherited ApiObserver handling.
 */
package com.evnotia.module.post;

import com.evnotia.model.StatusInfo;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;

class UnfollowObserver extends ApiObserver {
    public UnfollowObserver(PostListPresenter presenter) {
        this.presenter = presenter;
    }

    PostListPresenter presenter;

    @Override
    public void onSuccess(Object t) {
        onUnfollowResult((StatusInfo) t);
    }

    public void onUnfollowResult(StatusInfo result) {
        if (!result.success()) {
            presenter.view.showToast("取消关注失败");
            return;
        }
        presenter.view.showUnfollowSuccess();
    }
}
