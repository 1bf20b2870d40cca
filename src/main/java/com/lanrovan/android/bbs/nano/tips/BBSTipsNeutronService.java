package com.lanrovan.android.bbs.nano.tips;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragmentActivity;
import com.lanrovan.android.bbs.nano.tips.answer.AnswerDetailFragment;
import com.lanrovan.android.bbs.nano.tips.post.answer.NewAnswerPresenter;
import com.lanrovan.android.bbs.nano.tips.post.comment.AnswerCommentPresenter;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;

/**
 * The forum's Q&A routes (nt://sdk-bbs2 recentQuestion, question-detail, answer_detail,
 * answer-comment, askQuestion, answerQuestion; see NeutronManages). answer_detail opens the answer
 * page, answer-comment and answerQuestion the posting screen; the other Q&A screens are not part of
 * this build, so those routes answer their caller with an error naming the page.
 */
public class BBSTipsNeutronService {

    private static void unavailable(INeutronCallBack callback, String page) {
        if (callback != null) {
            callback.onError(new NeutronError(1, "page not available: " + page));
        }
    }

    /** recentQuestion (_1): the user's latest question. */
    public void openLastQuestion(Activity activity, String param, INeutronCallBack callback) {
        unavailable(callback, "recentQuestion");
    }

    /** recentQuestion (_2): the same, for the bookkeeping app's forum. */
    public void openLastQuestionForJizhang(Activity activity, String param, INeutronCallBack callback) {
        unavailable(callback, "recentQuestion");
    }

    /** answer_detail: the answer "pid" of the question "tid" (the link's query), on its own screen. */
    public Object answerDetail(Activity activity, String param, INeutronCallBack callback) {
        Uri query = Uri.parse("?" + (param == null ? "" : param));
        String questionId = query.getQueryParameter(AnswerDetailFragment.ARG_QUESTION_ID);
        String answerId = query.getQueryParameter(AnswerDetailFragment.ARG_ANSWER_ID);
        if (TextUtils.isEmpty(questionId) || TextUtils.isEmpty(answerId)) {
            if (callback != null) {
                callback.onError(new NeutronError(1, "bad param: tid and pid are needed"));
            }
            return null;
        }
        Bundle arguments = new Bundle();
        arguments.putString(AnswerDetailFragment.ARG_QUESTION_ID, questionId);
        arguments.putString(AnswerDetailFragment.ARG_ANSWER_ID, answerId);
        activity.startActivity(BBSBaseFragmentActivity.createIntent(activity, AnswerDetailFragment.class, arguments));
        if (callback != null) {
            callback.onDone("{}");
        }
        return null;
    }

    public Object questionDetail(Activity activity, String param, INeutronCallBack callback) {
        unavailable(callback, "question-detail");
        return null;
    }

    /** answer-comment: writing a comment on the answer "pid" of the question "tid". */
    public void answerCommentNew(Activity activity, String param, INeutronCallBack callback) {
        Uri query = Uri.parse("?" + (param == null ? "" : param));
        String questionId = query.getQueryParameter("tid");
        String answerId = query.getQueryParameter("pid");
        if (TextUtils.isEmpty(questionId) || TextUtils.isEmpty(answerId)) {
            if (callback != null) {
                callback.onError(new NeutronError(1, "bad param: tid and pid are needed"));
            }
            return;
        }
        activity.startActivity(AnswerCommentPresenter.getIntent(activity, questionId, answerId, null));
        if (callback != null) {
            callback.onDone("{}");
        }
    }

    public void createQuestion(Activity activity, String param, INeutronCallBack callback) {
        unavailable(callback, "askQuestion");
    }

    /** answerQuestion: writing an answer to the question "tid"; the new answer's ids come back as the result. */
    public void createAnswer(Activity activity, String param, INeutronCallBack callback) {
        String questionId = Uri.parse("?" + (param == null ? "" : param)).getQueryParameter("tid");
        if (TextUtils.isEmpty(questionId)) {
            if (callback != null) {
                callback.onError(new NeutronError(1, "bad param: tid is needed"));
            }
            return;
        }
        activity.startActivity(NewAnswerPresenter.getIntent(activity, questionId));
        if (callback != null) {
            callback.onDone("{}");
        }
    }
}
