/*
 * Drives the shared post editor for commenting on an answer, optionally as a reply to a named
 * user. getIntent writes the launch data into the intent: thread id, reply id, reply user name and
 * an optional question id. Private getters read these back from the repository's intent. initView
 * sets the title and the reply hint. send validates the input, posts the comment, broadcasts it
 * with the same tid, reply id and processed content that were sent, and closes. Back presses ask
 * for confirmation only when something has been typed.
 */
package com.lanrovan.android.bbs.nano.tips.post.comment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.jalvotra.point.PointSDK;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSLogUtils;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSNetWorkUtils;
import com.lanrovan.android.bbs.lib.profession.broadcasts.BBSAnswerNewCommentBroadcastReceiver;
import com.lanrovan.android.bbs.lib.profession.post.BBSBasePostPresenter;
import com.lanrovan.android.bbs.lib.profession.post.BBSPostActivity;
import com.lanrovan.android.bbs.lib.profession.post.BBSPostContract;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.lib.profession.remote.vo.PostAnswerCommentData;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSToastGenerator;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.HashMap;
import java.util.Map;

public class AnswerCommentPresenter extends BBSBasePostPresenter {

    private static final String KEY_TID = "KEY_TID";
    private static final String KEY_REPLY_ID = "KEY_REPLY_ID";
    private static final String KEY_REPLY_USER_NAME = "KEY_REPLY_USER_NAME";
    private static final String KEY_QUESTION_ID = "KEY_QUESTION_ID";
    private static final String TAG = AnswerCommentPresenter.class.getSimpleName();

    /**
     * Shared, stateless mapping of this flow's cancel, send and page-show events to analytics
     * names.
     */
    private static BBSPostContract.PointCompat sPointCompat = new BBSPostContract.PointCompat() {
        @Override
        public void onCancel() {
            PointSDK.onEvent("comment_cancel");
            BBSPointUtils.trackEvent("tip_comment_cancel_click");
        }

        @Override
        public void onSend() {
            PointSDK.onEvent("comment_send");
            BBSPointUtils.trackEvent("tip_comment_submit_click");
        }

        @Override
        public void onPageShow() {
            super.onPageShow();
            BBSPointUtils.trackEvent("tip_comment_page");
        }
    };

    /**
     * Leaves KEY_QUESTION_ID unset, so getQuestionId returns null and postAnswerComment receives
     * null for it.
     */
    public static Intent getIntent(Activity activity, String tid, String replyId,
            String replyUserName) {
        Intent intent = BBSPostActivity.createIntent(activity, AnswerCommentPresenter.class);
        intent.putExtra(KEY_TID, tid);
        intent.putExtra(KEY_REPLY_ID, replyId);
        intent.putExtra(KEY_REPLY_USER_NAME, replyUserName);
        return intent;
    }

    /**
     * Same as the shorter overload, but it also stores a question id for the request.
     */
    public static Intent getIntent(Activity activity, String tid, String replyId,
            String replyUserName, String questionId) {
        Intent intent = BBSPostActivity.createIntent(activity, AnswerCommentPresenter.class);
        intent.putExtra(KEY_TID, tid);
        intent.putExtra(KEY_REPLY_ID, replyId);
        intent.putExtra(KEY_REPLY_USER_NAME, replyUserName);
        intent.putExtra(KEY_QUESTION_ID, questionId);
        return intent;
    }

    public AnswerCommentPresenter(Activity activity, BBSPostContract.BBSPostView view,
            BBSPostContract.BBSPostRepository repository) {
        super(activity, view, repository);
    }

    @Override
    public void send() {
        super.send();
        // Checks run in order: empty body, then a real length above 10000 as measured by
        // getRealContentLength (10000 passes, 10001 fails), then network availability. Each
        // failure shows a toast and returns before any request is made.
        if (mView.getContentLength() == 0) {
            BBSToastGenerator.show("请输入内容");
            return;
        }
        if (getRealContentLength(mView.getContent()) > 10000) {
            BBSToastGenerator.show("您太有才了，内容好长，要不分两次发？");
            return;
        }

        if (!BBSNetWorkUtils.isNetworkAvailable(getActivity())) {
            BBSToastGenerator.show("无网络信号，请检查您的网络");
            return;
        }

        // These values are captured once into locals so the success broadcast repeats exactly what
        // was sent, including the content after image URL replacement.
        String tid = getTid();
        String replyId = getReplyId();
        String content = replaceContentImageUrl(mView.getContent());
        BBSRemoteClient.postAnswerComment(tid, replyId, content, getQuestionId())
                .doOnSubscribe(() -> mView.showProgressDialog("请稍等", "正在发送..."))
                .doOnUnsubscribe(() -> mView.dismissProgressDialog())
                .subscribe(new BBSSimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // Assumes the request emits PostAnswerCommentData; any other type throws
                        // ClassCastException.
                        PostAnswerCommentData postAnswerCommentData = (PostAnswerCommentData) o;
                        handleCommentSuccess(postAnswerCommentData);
                    }

                    public void handleCommentSuccess(PostAnswerCommentData postAnswerCommentData) {
                        Map<String, String> point = new HashMap<>();
                        // The analytics "tid" comes from the server response, while the broadcast
                        // below uses the tid read from the intent.
                        point.put("tid", String.valueOf(postAnswerCommentData.getTid()));
                        point.put("platform", String.valueOf(SDKManager.getInstance().getPlatform()));
                        PointSDK.onEvent("comment_sucess", point);
                        BBSPointUtils.trackEvent("tip_comment_success");

                        BBSToastGenerator.show("评论成功");
                        // The broadcast goes out before finish. Unlike the answer flow, no
                        // activity result is set.
                        BBSAnswerNewCommentBroadcastReceiver
                                .notifyNewComment(getActivity(), tid, replyId, content);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure is logged with the exception message and then passed to the
                        // base onPostError.
                        BBSLogUtils.error(TAG, "发帖失败，message = " + e.getMessage());
                        onPostError(e);
                    }
                });
    }

    @Override
    public BBSPostContract.PointCompat getPointCompat() {
        return sPointCompat;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // With both fields empty, the activity's back handling runs immediately. Otherwise only a
        // which value of 1 leaves, and any other value just dismisses the dialog.
        if (mView.getTitleLength() != 0 || mView.getContentLength() != 0) {
            mView.showConfirmDialog("是否退出当前评论", "退出后，不保存当前的内容",
                    "否", "是", (dialog, which) -> {
                        dialog.dismiss();
                        switch (which) {
                            case 1:
                                invokeActivityOnBackPressed();
                                break;
                            default:
                                break;
                        }
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    });
        } else {
            invokeActivityOnBackPressed();
        }
    }

    /**
     * Each getter reads the intent on every call, and an absent extra comes back as null.
     */
    private String getReplyUserName() {
        return mRepository.getIntent().getStringExtra(KEY_REPLY_USER_NAME);
    }

    private String getTid() {
        return mRepository.getIntent().getStringExtra(KEY_TID);
    }

    private String getReplyId() {
        return mRepository.getIntent().getStringExtra(KEY_REPLY_ID);
    }

    private String getQuestionId() {
        return mRepository.getIntent().getStringExtra(KEY_QUESTION_ID);
    }

    @Override
    public void initView() {
        super.initView();
        // Without a reply name the hint is the bare reply prefix. For the name "user1" it becomes
        // the prefix, then "user1", then a colon.
        if (TextUtils.isEmpty(getReplyUserName())) {
            mView.setContentHint("回复");
        } else {
            mView.setContentHint("回复" + getReplyUserName() + ":");
        }
        mView.setTitle("评论");
        mView.hideTitleInput();
        mView.hideTitleDivider();
        mView.initBottomBar();
    }
}
