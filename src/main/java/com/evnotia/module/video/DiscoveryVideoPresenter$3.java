/*
 * Handles a further page of posts for DiscoveryVideoPresenter. It appends a non-empty page to the
 * view, and treats an empty or null page as the end of the data.
 */
package com.evnotia.module.video;

import com.evnotia.model.PostInfo;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;

import java.util.List;

class DiscoveryVideoPresenter$3 extends ApiObserver<List<PostInfo>> {
    DiscoveryVideoPresenter presenter;
    @Override
    public void onSuccess(List<PostInfo> videoInfos) {
        // An empty page shows a "no more data" toast plus the error state, and presenter.videos
        // keeps its previous value.
        if (videoInfos == null || videoInfos.isEmpty()) {
            presenter.view.showToast("没有更多数据了");
            presenter.view.showErrorState();
            return;
        }
        // videos is replaced by this page alone, while the view appends it to what it already
        // shows.
        presenter.videos = videoInfos;
        presenter.view.appendVideoList(videoInfos);
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        presenter.view.showErrorState();
    }
}
