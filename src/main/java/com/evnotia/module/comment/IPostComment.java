/*
 * Contract between the post-comment screen and its presenter: View lists what the presenter can
 * show or ask, and Presenter fixes the loading, paging and posting steps it must implement.
 */
package com.evnotia.module.comment;

import androidx.annotation.NonNull;

import com.evnotia.model.CommentInfo;
import com.evnotia.module.base.BasePresenter;
import com.evnotia.module.base.IBaseMiddleView;
import com.evnotia.network.dto.CommentReq;

import java.util.List;

public interface IPostComment {

    interface View extends IBaseMiddleView {

        void showCommentCount(long count);

        void showComments(List<CommentInfo> commentInfos);

        /**
         * PostCommentPresenter passes true when the network is unavailable and false before a load
         * starts.
         */
        void setLoading(boolean isLoadFailed);

        void appendComments(List<CommentInfo> commentInfos);

        void finishLoading();

        void onPostSuccess();

        boolean isNetworkAvailable();
    }

    abstract class Presenter extends BasePresenter<View> {

        protected Presenter(@NonNull View view) {
            super(view);
        }

        abstract CommentReq getCommentReq();

        abstract void refresh();

        abstract void loadCommentCount();

        abstract void loadComments();

        abstract void loadMoreComments();

        abstract void postComment();
    }
}
