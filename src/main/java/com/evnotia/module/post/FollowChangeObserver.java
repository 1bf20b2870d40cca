/*
 * Handles the response of a follow request for a PostListPresenter by reaching into its view: a
 * successful StatusInfo triggers showFollowChanged. An unsuccessful status returns early, and
 * onError is overridden with an empty body, so errors produce no effect.
 */
package com.evnotia.module.post;

import com.evnotia.model.StatusInfo;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;

class FollowChangeObserver extends ApiObserver {
    public FollowChangeObserver(PostListPresenter presenter) {
        this.presenter = presenter;
    }

    PostListPresenter presenter;

    @Override
    public void onSuccess(Object t) {
        onFollowResult((StatusInfo) t);
    }

    public void onFollowResult(StatusInfo result) {
        if (!result.success()) {
            return;
        }
        presenter.view.showFollowChanged();
    }

    @Override
    public void onError(Throwable e) {
    }
}
