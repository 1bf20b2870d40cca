/*
 * Defines the post list contract between presenter and view. The presenter loads pages (first,
 * reload, more), follows a community, praises a post and refreshes one item by position. The view
 * exposes its current posts and receives whole lists, appended pages, per-position change, praise
 * and removal notices, follow results and a load-finished signal. Positions passed to the
 * presenter index into the list returned by getPosts.
 */
package com.evnotia.module.post;

import androidx.annotation.NonNull;

import com.evnotia.model.PostInfo;
import com.evnotia.module.base.BasePresenter;
import com.evnotia.module.base.IBaseMiddleView;

import java.util.List;

public interface IPostList {
    abstract class Presenter extends BasePresenter<View> {

        protected Presenter(@NonNull IPostList.View view) {
            super(view);
        }

        abstract boolean isHotType();

        abstract void reloadPosts();

        abstract void loadFirstPage();

        abstract void loadMore();

        // 关注
        abstract void followCommunity(PostInfo info);

        // 点赞
        abstract void praisePost(PostInfo info, int position);

        // 刷新单条帖子
        abstract void refreshItem(int position);
    }

    interface View extends IBaseMiddleView {
        void showFollowSuccess();

        List<PostInfo> getPosts();

        void showPosts(List<PostInfo> posts);

        void appendPosts(List<PostInfo> postInfos);

        void showLoadFinished();

        void showUnfollowSuccess();

        void notifyItemPraised(int position);

        void notifyItemChanged(int position);

        void notifyItemRemoved(int position);

        void showFollowChanged();
    }

}
