package com.lanrovan.android.bbs.nano.tips.answer;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.BBSLibLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.BBSLibNeutronLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragment;
import com.lanrovan.android.bbs.lib.profession.config.BBSHostConfig;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.lib.profession.remote.vo.AnswerCommentList;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSAnswerDetail;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSRewardList;
import com.lanrovan.android.bbs.lib.profession.share.BBSShareJsonData;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSToastGenerator;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;

import java.util.List;

/**
 * The answer detail page and its presenter: the answer named by the arguments (question "tid",
 * answer "pid"), then its comments page by page and its rewards; next/previous page through the
 * question's answers.
 */
public class AnswerDetailFragment extends BBSBaseFragment implements AnswerDetailContract.BBSAnswerDetailPresenter {
    public static final String ARG_QUESTION_ID = "tid";
    public static final String ARG_ANSWER_ID = "pid";

    private final AnswerDetailViewImpl view = new AnswerDetailViewImpl();
    private final AnswerDetailContract.BBSAnswerDetailRepository repository = new AnswerDetailRepositoryImpl();
    private boolean started;
    private boolean paging;
    /** The answer whose comments are being fetched, so a page is asked for once at a time. */
    private String loadingCommentsOf;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view.setPresenter(this);
        repository.setPresenter(this);
        repository.setQuestionId(getArguments().getString(ARG_QUESTION_ID));
        View root = view.getView();
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        if (!started) {
            started = true;
            start();
        }
        return root;
    }

    /** Loads the shown answer (at first the one the arguments name); a failure shows the error page. */
    @Override
    public void start() {
        String answerId = repository.getCurrentAnswerId() != null
                ? repository.getCurrentAnswerId() : getArguments().getString(ARG_ANSWER_ID);
        view.hideError();
        view.showProgress(true);
        repository.loadAnswerDetail(answerId).subscribe(detail -> {
            view.showProgress(false);
            show(detail, null);
        }, e -> {
            view.showProgress(false);
            view.showError(e.getMessage(), AnswerDetailContract.BBSAnswerDetailView.ErrorType.NET_ERROR);
        });
    }

    private void show(BBSAnswerDetail detail, Boolean isLeft) {
        String answerId = String.valueOf(detail.data.answer.id);
        repository.setCurrentAnswerId(answerId);
        repository.setLiked(detail.data.liked);
        view.showData(detail.data, isLeft);
        List<AnswerCommentList.DataBean> comments = repository.getComments();
        if (comments.isEmpty()) {
            loadMoreComments();
        } else {
            view.showComments(comments);
        }
        repository.loadRewardList(answerId);
    }

    private BBSAnswerDetail current() {
        return repository.findAnswerDetailById(repository.getCurrentAnswerId());
    }

    @Override
    public void loadNext() {
        page(false);
    }

    @Override
    public void loadPrevious() {
        page(true);
    }

    private void page(final boolean previous) {
        if (paging || current() == null) {
            return;
        }
        paging = true;
        (previous ? repository.loadPreviousAnswer() : repository.loadNextAnswer()).subscribe(detail -> {
            paging = false;
            show(detail, previous);
        }, e -> {
            paging = false;
            view.showError(e.getMessage(), AnswerDetailContract.BBSAnswerDetailView.ErrorType.NO_MORE_DATA);
        });
    }

    /** Signed out, this opens the login page instead and changes nothing. */
    @Override
    public boolean toggleLike() {
        if (!BBSLoginStateUtils.isLoggedIn()) {
            BBSLibNeutronLaunchUtils.launchLogin(getActivity(), new INeutronCallBack() {
                @Override
                public void onDone(String s) {
                    if (BBSLoginStateUtils.isLoginSuccess(s)) {
                        onLoginSuccess();
                    }
                }

                @Override
                public void onError(NeutronError neutronError) {
                }
            });
            return false;
        }
        BBSAnswerDetail detail = current();
        if (detail == null) {
            return false;
        }
        boolean liked = !detail.data.liked;
        detail.data.liked = liked;
        detail.data.answer.likeCount += liked ? 1 : -1;
        repository.setLiked(liked);
        repository.updateLikeStatus(liked);
        return true;
    }

    /** After signing in, the answer is loaded again with the member's like and favourite. */
    @Override
    public void onLoginSuccess() {
        start();
    }

    @Override
    public void setFavorite(boolean favorite) {
        BBSRemoteClient.favoriteAnswer(repository.getQuestionId(), repository.getCurrentAnswerId(), favorite)
                .subscribe(new BBSSimpleSubscriber<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        BBSToastGenerator.showResource(R.string.bbs_hint_net_error);
                    }
                });
    }

    @Override
    public void share() {
        BBSAnswerDetail detail = current();
        if (detail == null) {
            return;
        }
        BBSShareJsonData share = new BBSShareJsonData();
        share.setUrl(BBSHostConfig.getHost() + "/app/question/" + repository.getQuestionId()
                + "/answer/" + repository.getCurrentAnswerId());
        share.setTitle(detail.data.title);
        share.setContent(detail.data.answer.nickName);
        BBSLibNeutronLaunchUtils.launchShare(getActivity(), share, new INeutronCallBack() {
            @Override
            public void onDone(String s) {
            }

            @Override
            public void onError(NeutronError neutronError) {
                BBSToastGenerator.show(neutronError.getMessage());
            }
        });
    }

    /** Writing a comment on the shown answer, on the answer-comment page. */
    @Override
    public void openComment() {
        if (repository.getCurrentAnswerId() == null) {
            return;
        }
        BBSLibLaunchUtils.openUrl(getActivity(), Uri.parse("nt://sdk-bbs2/answer-comment").buildUpon()
                .appendQueryParameter("tid", repository.getQuestionId())
                .appendQueryParameter("pid", repository.getCurrentAnswerId()).build().toString());
    }

    /** The next page of the shown answer's comments; a page adding nothing means there are no more. */
    @Override
    public void loadMoreComments() {
        final String answerId = repository.getCurrentAnswerId();
        if (answerId == null || TextUtils.equals(answerId, loadingCommentsOf)) {
            return;
        }
        loadingCommentsOf = answerId;
        final int before = repository.getComments().size();
        view.showLoadingFooter();
        repository.loadMoreComments().subscribe(comments -> {
            if (TextUtils.equals(answerId, loadingCommentsOf)) {
                loadingCommentsOf = null;
            }
            if (!TextUtils.equals(answerId, repository.getCurrentAnswerId())) {
                return;
            }
            view.showComments(comments);
            if (comments.size() == before) {
                view.showNoMore();
            } else {
                view.showReadyFooter();
            }
        }, e -> {
            if (TextUtils.equals(answerId, loadingCommentsOf)) {
                loadingCommentsOf = null;
            }
            view.showLoadFailed();
        });
    }

    /** Shown only while that answer is still the one on screen, and only when someone rewarded it. */
    @Override
    public void onRewardListLoaded(String answerId, BBSRewardList rewardList) {
        if (TextUtils.equals(answerId, repository.getCurrentAnswerId())
                && rewardList != null && rewardList.list != null && !rewardList.list.isEmpty()) {
            view.showReward(rewardList);
        }
    }

    @Override
    protected String getPageName() {
        return "bbs_answer_detail_page";
    }
}
