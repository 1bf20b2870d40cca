package com.lanrovan.android.bbs.nano.tips;

import android.app.Activity;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;

/**
 * The forum's Q&A routes (nt://sdk-bbs2 recentQuestion, question-detail, answer_detail,
 * answer-comment, askQuestion, answerQuestion; see NeutronManages). The Q&A screens these open are
 * not part of this build, so each route answers its caller with an error naming the page.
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

    public Object answerDetail(Activity activity, String param, INeutronCallBack callback) {
        unavailable(callback, "answer_detail");
        return null;
    }

    public Object questionDetail(Activity activity, String param, INeutronCallBack callback) {
        unavailable(callback, "question-detail");
        return null;
    }

    public void answerCommentNew(Activity activity, String param, INeutronCallBack callback) {
        unavailable(callback, "answer-comment");
    }

    public void createQuestion(Activity activity, String param, INeutronCallBack callback) {
        unavailable(callback, "askQuestion");
    }

    public void createAnswer(Activity activity, String param, INeutronCallBack callback) {
        unavailable(callback, "answerQuestion");
    }
}
