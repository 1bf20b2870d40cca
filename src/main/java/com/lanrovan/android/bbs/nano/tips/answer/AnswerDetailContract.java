package com.lanrovan.android.bbs.nano.tips.answer;

import android.view.View;

import com.lanrovan.android.bbs.lib.profession.base.BBSBasePresenter;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseView;
import com.lanrovan.android.bbs.lib.profession.remote.vo.AnswerCommentList;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSAnswerDetail;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSRewardList;
import com.lanrovan.android.bbs.lib.profession.widget.BBSRecyclerView;

import java.util.List;

import rx.Observable;

/** The answer detail page: one answer of a question, paged to its neighbours, with likes, rewards and comments. */
interface AnswerDetailContract {

    interface BBSAnswerDetailView extends BBSBaseView {
        enum ErrorType {
            NET_ERROR,
            NO_MORE_DATA
        }

        View getView();

        BBSRecyclerView getRecyclerView();

        void showError(String error, ErrorType type);

        void hideError();

        void showComments(List<AnswerCommentList.DataBean> commentList);

        void showReward(BBSRewardList reward);

        void showLoadingFooter();

        void showReadyFooter();

        void showLoadFailed();

        void showNoMore();

        /** isLeft: null replaces the page, true slides the previous answer in, false the next. */
        void showData(BBSAnswerDetail.DataBean dataBean, Boolean isLeft);

        void showProgress(boolean progress);
    }

    interface BBSAnswerDetailPresenter extends BBSBasePresenter {
        void start();

        void share();

        void setFavorite(boolean favorite);

        void onLoginSuccess();

        void openComment();

        void loadNext();

        void loadPrevious();

        /** Flips the reader's like of the shown answer; false when nothing changed (e.g. not signed in). */
        boolean toggleLike();

        void loadMoreComments();

        void onRewardListLoaded(String answerId, BBSRewardList rewardList);
    }

    interface BBSAnswerDetailRepository {
        void setPresenter(BBSAnswerDetailPresenter presenter);

        void setQuestionId(String questionId);

        String getQuestionId();

        String getCurrentAnswerId();

        String getLastAnswerId();

        void setCurrentAnswerId(String answerId);

        Observable<BBSAnswerDetail> loadAnswerDetail(String answerId);

        Observable<BBSAnswerDetail> loadPreviousAnswer();

        Observable<BBSAnswerDetail> loadNextAnswer();

        void updateLikeStatus(boolean isLike);

        BBSAnswerDetail findAnswerDetailById(String answerId);

        void loadRewardList(String answerId);

        List<AnswerCommentList.DataBean> getComments();

        Observable<List<AnswerCommentList.DataBean>> loadMoreComments();

        Observable<List<AnswerCommentList.DataBean>> fetchComments(String beginTime, String rejectTime);

        void setLiked(boolean isLiked);

        boolean isLiked();

        String getTopicId();
    }
}
