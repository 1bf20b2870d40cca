/*
 * Handles the refreshed post list for DiscoveryVideoPresenter. It stores the list in the presenter
 * and shows it, or switches the view to its error state. The presenter field must be assigned
 * before either callback runs.
 */
package com.evnotia.module.video;

import com.evnotia.model.PostInfo;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;

import java.util.Collections;
import java.util.List;

class DiscoveryVideoPresenter$2 extends ApiObserver<List<PostInfo>> {
    DiscoveryVideoPresenter presenter;
    @Override
    public void onSuccess(List<PostInfo> videoInfos) {
        // Null becomes an empty list, so videos and showRefreshedList never receive null.
        if(videoInfos == null){
            videoInfos = Collections.emptyList();
        }
        presenter.videos = videoInfos;
        presenter.view.showRefreshedList(videoInfos);
    }

    @Override
    public void onError(Throwable throwable) {
        // Lets the ApiObserver base handle the error before the view shows its error state.
        super.onError(throwable);
        presenter.view.showErrorState();
    }
}
