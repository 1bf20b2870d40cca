/*
 * Keeps an in-memory, ordered cache of answer details for one question and pages through it,
 * calling BBSRemoteClient only when the requested neighbour is not cached yet. Loaded details are
 * upserted by answer id, and neighbours fetched over the network are queued onto the Android main
 * thread and inserted next to the answer they were fetched from, so the list stays in reading
 * order. Most operations are keyed by the current answer id, so the question id and current answer
 * id must be set before paging, liking or reading comments. Comments are cached per answer id and
 * grown page by page, like flags sit in a separate map, and reward lists are pushed to the
 * presenter instead of being returned.
 */
package com.lanrovan.android.bbs.nano.tips.answer;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.lib.profession.remote.vo.AnswerCommentList;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSAnswerDetail;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSRewardList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 问答详情数据仓库实现
 */
class AnswerDetailRepositoryImpl implements AnswerDetailContract.BBSAnswerDetailRepository {

    private static final String TAG = "AnswerDetailRepositoryImpl";
    private AnswerDetailContract.BBSAnswerDetailPresenter presenter;
    private String                                              questionId;
    private String                                              topicId;
    /**
     * Key for paging, comments and like state; changing it switches which cached entries those
     * methods read.
     */
    private String                                              currentAnswerId;
    private String                                              lastAnswerId;

    /**
     * Answers in reading order; upsert and both insert paths check the id first, so each id is
     * stored at most once.
     */
    private List<BBSAnswerDetail>                    answerDetails      = new ArrayList<>();
    /**
     * One live list per answer id, created lazily by getComments and appended to in place by
     * loadMoreComments.
     */
    private Map<String, List<AnswerCommentList.DataBean>> commentsByAnswerId = new HashMap<>();

    private Map<String, Boolean> likeStates = new HashMap<>();

    @Override
    public void setPresenter(AnswerDetailContract.BBSAnswerDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    @Override
    public String getQuestionId() {
        return this.questionId;
    }

    @Override
    public String getCurrentAnswerId() {
        return this.currentAnswerId;
    }

    @Override
    public String getLastAnswerId() {
        return this.lastAnswerId;
    }

    @Override
    public void setCurrentAnswerId(String answerId) {
        this.currentAnswerId = answerId;
    }

    @Override
    public Observable<BBSAnswerDetail> loadAnswerDetail(@NonNull final String answerId) {

        // doOnNext caches each detail as it passes through, before downstream subscribers receive
        // it.
        return BBSRemoteClient.fetchAnswerDetail(questionId, answerId, (String) null)
                .doOnNext(answerDetail -> {
                    upsertAnswerDetail(answerId, answerDetail);
                });
    }

    private void upsertAnswerDetail(final String answerId, BBSAnswerDetail answerDetail) {
        // Every load overwrites these, so they describe the most recently loaded answer, which
        // need not be the current one.
        topicId = answerDetail.data.answer.topicId;
        lastAnswerId = String.valueOf(answerDetail.data.answer.lastAnswerId);

        // Replacing at the same index keeps reading order, e.g. reloading the answer at index 2 of
        // five leaves it at index 2.
        BBSAnswerDetail stored = findAnswerDetailById(answerId);
        if (stored != null) {
            int index = answerDetails.indexOf(stored);
            answerDetails.remove(index);
            answerDetails.add(index, answerDetail);
        } else {
            answerDetails.add(answerDetail);
        }
    }

    @Override
    public Observable<BBSAnswerDetail> loadPreviousAnswer() {
        BBSAnswerDetail currentAnswer = findAnswerDetailById(getCurrentAnswerId());
        int index = answerDetails.indexOf(currentAnswer);
        if (index > 0) { // in memory
            BBSAnswerDetail answerDetail = answerDetails.get(index - 1);
            return Observable.just(answerDetail);
        }

        // Uses the current answer's cursor; true here versus false in loadNextAnswer picks the
        // direction.
        return BBSRemoteClient.fetchAdjacentAnswer(questionId,
                (String) null,
                currentAnswer.data.answer.cursor,
                true).doOnNext(answer -> scheduleInsertBefore(currentAnswer, answer));
    }

    private void scheduleInsertBefore(BBSAnswerDetail currentAnswer, BBSAnswerDetail answer) {
        // The list change is posted to a main-thread worker instead of running in the stream
        // callback, so it happens later than the emission.
        AndroidSchedulers.mainThread().createWorker()
                .schedule(() -> insertBefore(answer, currentAnswer));
    }

    /**
     * Receives the fetched answer first and the answer it was fetched from second; if the fetched
     * id is new it takes the other's index, e.g. current at 0 becomes fetched at 0 and current at
     * 1.
     */
    private void insertBefore(BBSAnswerDetail anchor, BBSAnswerDetail answer) {
        BBSAnswerDetail stored = findAnswerDetailById(String.valueOf(anchor.data.answer.id));
        if (stored == null) {
            int index = answerDetails.indexOf(answer);
            answerDetails.add(index, anchor);
        }
    }

    @Override
    public Observable<BBSAnswerDetail> loadNextAnswer() {
        BBSAnswerDetail currentAnswer = findAnswerDetailById(getCurrentAnswerId());
        int index = answerDetails.indexOf(currentAnswer);
        // Only when the current answer is the last cached one does the code fall through to the
        // network.
        if (index < answerDetails.size() - 1) {
            BBSAnswerDetail answerDetail = answerDetails.get(index + 1);
            return Observable.just(answerDetail);
        }

        return BBSRemoteClient.fetchAdjacentAnswer(questionId,
                (String) null,
                currentAnswer.data.answer.cursor,
                false).doOnNext(answer -> scheduleInsertAfter(currentAnswer, answer));
    }

    private void scheduleInsertAfter(BBSAnswerDetail currentAnswer, BBSAnswerDetail answer) {
        AndroidSchedulers.mainThread().createWorker()
                .schedule(() -> insertAfter(answer, currentAnswer));
    }

    /**
     * Same argument order as insertBefore, but the fetched answer goes at index + 1, e.g. current
     * at 3 puts fetched at 4.
     */
    private void insertAfter(BBSAnswerDetail anchor, BBSAnswerDetail answer) {
        BBSAnswerDetail stored = findAnswerDetailById(String.valueOf(anchor.data.answer.id));
        if (stored == null) {
            int index = answerDetails.indexOf(answer);
            answerDetails.add(index + 1, anchor);
        }
    }

    @Override
    public void updateLikeStatus(boolean isLike) {
        // Snapshot so the completion callback marks the answer that was liked even if the current
        // answer changes meanwhile.
        String answerId = currentAnswerId;
        if (isLike) {
            // The cached flag changes only on completion; an error leaves it as it was.
            BBSRemoteClient.likeAnswer(questionId, answerId)
                    .doOnCompleted(() -> markAsLiked(answerId))
                    .subscribe(new BBSSimpleSubscriber());
        } else {
            BBSRemoteClient.unlikeAnswer(questionId, answerId)
                    .doOnCompleted(() -> markAsUnliked(answerId))
                    .subscribe(new BBSSimpleSubscriber());
        }
    }

    private void markAsLiked(String answerId) {
        // Updates the cached detail's liked field, which is kept apart from the likeStates map.
        findAnswerDetailById(answerId).data.liked = true;
    }

    private void markAsUnliked(String answerId) {
        findAnswerDetailById(answerId).data.liked = false;
    }

    @Override
    public BBSAnswerDetail findAnswerDetailById(String answerId) {
        for (BBSAnswerDetail answerDetail : answerDetails) {
            // Numeric ids are compared as strings with a null-safe check, e.g. id 42 matches "42";
            // the first match wins.
            if (TextUtils.equals(String.valueOf(answerDetail.data.answer.id), answerId)) {
                return answerDetail;
            }
        }
        return null;
    }

    @Override
    public void loadRewardList(final String answerId) {
        // Passed to the reward request unchanged.
        int business = 2;
        BBSRemoteClient.fetchRewardList(business, questionId, answerId)
                .subscribe(new BBSSimpleSubscriber<BBSRewardList>() {

                    @Override
                    public void onNext(BBSRewardList responseData) {
                        super.onNext(responseData);
                        // Results reach the presenter rather than the caller, so setPresenter must
                        // have been called first.
                        presenter.onRewardListLoaded(answerId, responseData);
                    }
                });
    }

    @Override
    public List<AnswerCommentList.DataBean> getComments() {
        String answerId = getCurrentAnswerId();
        // Lazily creating the entry means callers always get a non-null list, the same object
        // later calls append to.
        if (!commentsByAnswerId.containsKey(answerId)) {
            commentsByAnswerId.put(answerId, new ArrayList<>());
        }

        return commentsByAnswerId.get(answerId);
    }

    @Override
    public Observable<List<AnswerCommentList.DataBean>> loadMoreComments() {
        final String answerId = getCurrentAnswerId();
        String questionId = getQuestionId();
        List<AnswerCommentList.DataBean> comments = getComments();
        // Cursor is the last cached comment's begin and reject times; with no cached comments both
        // are null, requesting the first page.
        return BBSRemoteClient.fetchAnswerComments(
                questionId, answerId,
                comments.isEmpty() ? null : String.valueOf(comments.get(comments.size() - 1).getBeginTime()),
                comments.isEmpty() ? null : String.valueOf(comments.get(comments.size() - 1).getRejectTime()))
                .map(answerCommentList -> appendComments(comments, answerCommentList));
    }

    /**
     * Mutates the cached list in place and returns it, so the emitted list and the cache are one
     * object; null data adds nothing.
     */
    private static List appendComments(List comments, AnswerCommentList commentList) {
        if (commentList.getData() != null) {
            comments.addAll(commentList.getData());
        }
        return  comments;
    }

    @Override
    public Observable<List<AnswerCommentList.DataBean>> fetchComments(final String beginTime, final String rejectTime) {
        // Unlike loadMoreComments this leaves the cache untouched and takes the cursor from the
        // caller.
        return BBSRemoteClient.fetchAnswerComments(
                getQuestionId(), getCurrentAnswerId(),
                beginTime,
                rejectTime)
                .map(answerCommentList -> toCommentList(answerCommentList));
    }

    private static List toCommentList(AnswerCommentList commentList) {
        // A null response or null data both yield a fresh empty list.
        if (commentList != null && commentList.getData() != null) {
            return commentList.getData();
        } else {
            return new ArrayList();
        }
    }

    @Override
    public void setLiked(boolean isLiked) {
        likeStates.put(getCurrentAnswerId(), isLiked);
    }

    @Override
    public boolean isLiked() {
        // containsKey guards the unboxing; an answer with no stored state reads as not liked.
        return likeStates.containsKey(getCurrentAnswerId()) && likeStates.get(getCurrentAnswerId());
    }

    @Override
    public String getTopicId() {
        return topicId;
    }
}
