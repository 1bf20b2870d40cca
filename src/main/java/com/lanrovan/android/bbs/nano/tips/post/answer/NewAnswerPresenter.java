/*
 * Drives the shared post editor when it is used to write an answer to a thread. The thread id
 * travels in the launch intent under KEY_TID and is read back from the repository's intent each
 * time it is needed. initView shapes the editor and attaches three bottom buttons that are built
 * by field initializers. send validates the text and the image count and posts the answer. On
 * success it broadcasts the new answer, returns tid and pid to the caller as an OK result, and
 * closes. One static PointCompat maps editor events to this flow's analytics names.
 */
package com.lanrovan.android.bbs.nano.tips.post.answer;

import android.app.Activity;
import android.content.Intent;

import com.jalvotra.point.PointSDK;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSLogUtils;
import com.lanrovan.android.bbs.lib.profession.broadcasts.BBSQuestionNewAnswerBroadcastReceiver;
import com.lanrovan.android.bbs.lib.profession.post.BBSBasePostPresenter;
import com.lanrovan.android.bbs.lib.profession.post.BBSPostActivity;
import com.lanrovan.android.bbs.lib.profession.post.BBSPostAddPhoto;
import com.lanrovan.android.bbs.lib.profession.post.BBSPostAt;
import com.lanrovan.android.bbs.lib.profession.post.BBSPostContract;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSNewAnswer;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSToastGenerator;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.HashMap;
import java.util.Map;

public class NewAnswerPresenter extends BBSBasePostPresenter {

    private static final String KEY_TID = "KEY_TID";
    private static final String TAG = NewAnswerPresenter.class.getSimpleName();

    /**
     * Static and holds no state, so every instance of this presenter returns this same object from
     * getPointCompat.
     */
    private static BBSPostContract.PointCompat sPointCompat = new BBSPostContract.PointCompat() {
        @Override
        public void onCancel() {
            PointSDK.onEvent("answer_cancel");
            BBSPointUtils.trackEvent("answer_cancel_click");
        }

        @Override
        public void onSend() {
            PointSDK.onEvent("answer_send");
            BBSPointUtils.trackEvent("answer_submit_click");
        }

        @Override
        public void onPageShow() {
            super.onPageShow();
            BBSPointUtils.trackEvent("answer_page");
        }
    };

    /**
     * Builds the editor launch intent bound to this presenter class. The tid extra is the only
     * launch value this presenter reads back.
     */
    public static Intent getIntent(Activity activity, String tid) {
        Intent intent = BBSPostActivity.createIntent(activity, NewAnswerPresenter.class);
        intent.putExtra(KEY_TID, tid);
        return intent;
    }

    public NewAnswerPresenter(Activity activity, BBSPostContract.BBSPostView view, BBSPostContract.BBSPostRepository repository) {
        super(activity, view, repository);
    }

    /**
     * Field initializers run after the super constructor returns, so these calls see whatever the
     * base constructor stored. The tid is captured once here, not re-read on each click.
     */
    private BBSAnswerPreview mAnswerPreview = new BBSAnswerPreview(getActivity(), getTid());

    private BBSPostAddPhoto mPostAddPhoto = new BBSPostAddPhoto(getActivity(), getDefaultChooseImgListener(), new BBSPostAddPhoto.Point() {
        @Override
        public void onMenuOpened() {
            BBSPointUtils.trackEvent("answer_picture_submit_click");
        }

        @Override
        public void onGalleryChosen() {
            PointSDK.onEvent("answer_picture");
        }

        @Override
        public void onCameraChosen() {
            PointSDK.onEvent("answer_picture");
        }
    });

    /**
     * The lambda records the at-friend analytics events, and setInputAtListener is passed as the
     * second callback.
     */
    private BBSPostAt mPostAt = new BBSPostAt(getActivity(), () -> {
        PointSDK.onEvent("answer_atfriend");
        BBSPointUtils.trackEvent("answer_at_friend_click");
    }, this::setInputAtListener);

    @Override
    public void send() {
        super.send();
        // Each check returns early with a toast. The empty body is checked first, then more than
        // 50 attached files (50 passes, 51 is rejected). No request is made if either check fails.
        if (mView.getContentLength() == 0) {
            BBSToastGenerator.show("请输入正文");
            return;
        }
        if (mRepository.getFileCount() > 50) {
            BBSToastGenerator.show("最多上传50张图片");
            return;
        }

        // Image URLs in the content are rewritten by replaceContentImageUrl before upload. The
        // progress dialog is tied to the subscription: it is shown on subscribe and dismissed on
        // unsubscribe.
        BBSRemoteClient.postAnswer(getTid(), replaceContentImageUrl(mView.getContent()))
                .doOnSubscribe(() -> mView.showProgressDialog("请稍等", "正在发送..."))
                .doOnUnsubscribe(() -> mView.dismissProgressDialog())
                .subscribe(new BBSSimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The cast assumes postAnswer emits a BBSNewAnswer; any other type throws
                        // ClassCastException here.
                        BBSNewAnswer bbsNewAnswerResponse = (BBSNewAnswer) o;
                        handleAnswerSuccess(bbsNewAnswerResponse);
                    }

                    public void handleAnswerSuccess(BBSNewAnswer bbsNewAnswerResponse) {
                        BBSQuestionNewAnswerBroadcastReceiver.notifyNewAnswer(getActivity(), getTid());

                        // The analytics "tid" key carries the new answer's pid, not the thread id.
                        // For pid 123 its value is "123".
                        Map<String, String> point = new HashMap<>();
                        point.put("tid", String.valueOf(bbsNewAnswerResponse.data.pid));
                        point.put("platform", String.valueOf(SDKManager.getInstance().getPlatform()));
                        PointSDK.onEvent("answer_sucess", point);
                        BBSPointUtils.trackEvent("answer_submit_success");
                        BBSToastGenerator.show("回答成功");

                        // setResult runs before finish so that the launching screen receives both
                        // ids, with pid converted to a String.
                        Intent intent = new Intent();
                        intent.putExtra("tid", getTid());
                        intent.putExtra("pid", String.valueOf(bbsNewAnswerResponse.data.pid));
                        getActivity().setResult(Activity.RESULT_OK, intent);

                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure is logged with the exception message and then handed to the
                        // base onPostError.
                        BBSLogUtils.error(TAG, "发帖失败，message = " + e.getMessage());
                        onPostError(e);
                    }
                });
    }

    @Override
    public void initView() {
        super.initView();

        // The hint is cleared and the title input and divider are hidden, leaving only the body
        // field. initBottomBar runs before any buttons are added.
        mView.setContentHint("");

        mView.setTitle("回答");
        mView.hideTitleInput();
        mView.hideTitleDivider();
        mView.initBottomBar();

        // Buttons are added in order: preview, add photo, then at-friend.
        mView.addBottomButton(mAnswerPreview);
        mView.addBottomButton(mPostAddPhoto);
        mView.addBottomButton(mPostAt);
    }

    @Override
    public BBSPostContract.PointCompat getPointCompat() {
        return sPointCompat;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Exit is confirmed only when the title or body has text; if both are empty, the
        // activity's back handling runs at once. In the dialog, only a which value of 1 leaves the
        // page, and any other value just closes the dialog.
        if (mView.getTitleLength() != 0 || mView.getContentLength() != 0) {
            mView.showConfirmDialog("是否退出当前回答", "退出后，不保存当前的内容",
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

    private String getTid() {
        // Returns null when the intent has no KEY_TID extra.
        return mRepository.getIntent().getStringExtra(KEY_TID);
    }
}
