/*
 * Contract between the discovery video screen and its presenter. The presenter loads, refreshes,
 * follows, deletes and praises posts. The view receives lists, per-row updates and error state.
 * Position arguments travel from presenter calls back to the matching view callbacks.
 */
package com.evnotia.module.video;

import androidx.annotation.NonNull;

import com.evnotia.model.PostInfo;
import com.evnotia.module.base.BasePresenter;
import com.evnotia.module.base.IBaseMiddleView;

import java.util.List;

public interface IDiscoveryVideo {

    /**
     * Its abstract methods have package access, so only classes in com.evnotia.module.video can
     * implement them.
     */
    abstract class Presenter extends BasePresenter<IDiscoveryVideo.View> {
        protected Presenter(@NonNull IDiscoveryVideo.View view) {
            super(view);
        }
        abstract void fetchVideo();
        abstract void refreshVideo(PostInfo videoInfo, int position);
        abstract void follow(PostInfo videoInfo, int position);
        abstract void deleteVideo(PostInfo videoInfo);
        abstract  void praise(PostInfo videoInfo, int position);
    }

    /**
     * showRefreshedList replaces the list, showVideoList shows the initial detail, and
     * appendVideoList adds a later page.
     */
    interface View extends IBaseMiddleView {
        void showRefreshedList(List<PostInfo> videoInfos);
        void showVideoList(List<PostInfo> videoInfos);
        void appendVideoList(List<PostInfo> videoInfos);
        void showErrorState();
        void onFollowed(int position);
        void onUnfollowed();
        void onDeleted();
        void onPraised(int position);
        void updateItem(PostInfo videoInfo, int position);
    }
}
