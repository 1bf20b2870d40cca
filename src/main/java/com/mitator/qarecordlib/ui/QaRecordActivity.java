/*
 * Runs a recorded question-and-answer session on an Android screen, using the camera and
 * microphone. onCreate binds the views, shows the idle layout and asks for camera, audio and
 * storage permissions. Only when all of them are granted does initView build the
 * ComunicationControl, which reports back by posting numbered messages to the main-thread Handler
 * made in attachBaseContext. The Handler moves the screen between the idle, spoken-question and
 * answer-recognition panels, drives the blinking timer, and turns start and stop failures into
 * retry dialogs. Dialogs go through the single mDialog field, which is dismissed before each new
 * one, and onDestroy releases the control and reports a result code.
 */
package com.mitator.qarecordlib.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mitator.frame4open.utils.DateUtils;
import com.mitator.qarecordlib.R;
import com.mitator.qarecordlib.RecordEntity;
import com.mitator.qarecordlib.core.ComunicationControl;
import com.mitator.qarecordlib.core.TtdCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the count-down dialog's timeout listener, so the warning dialog from
 * showWarningMsg(String, String) calls timeIsZero when its count reaches zero.
 */
public class QaRecordActivity extends Activity implements VideoCountDownDialog.TimeOutLinstener {
    private RecordEntity mEntity;
    private FrameLayout managerLY;
    private LinearLayout layoutRecord;
    private RelativeLayout layoutNotRecording;
    private RelativeLayout layoutTTS;
    private LinearLayout layoutIAT;
    private TextView timerTag;
    private TextView tvwTime;
    private LinearLayout layoutTime;
    private ImageView imgBack;
    private ImageView imgSwich;
    private ImageView imgSpeaking;
    private TextView tvwTitle1;
    private TextView tvwTitle2;
    private TextView tvwTalking;
    private TextView tvwIatResult;
    private TextView tvwIatState;
    private TextView tvwIatAnswer;
    private TextView tvwWarning;
    private Handler handler;
    private PermissionListener mPermissionListener;
    /**
     * Set only by handler message 1 and later passed to setRender and startRecord, so it stays 0
     * until that message arrives.
     */
    private int myUid;
    /**
     * Shown and then incremented by each message 12, so the first tick displays 0; nothing in this
     * class resets it.
     */
    private int miss = 0;//计时器
    /**
     * Set only by message 8; onDestroy treats any non-empty value as a completed recording (result
     * 0).
     */
    private String url;
    private ComunicationControl control;
    private Dialog mDialog;
    /**
     * Set in onStop and never cleared here, so every onResume after the first trip to the
     * background shows the abnormal-end warning.
     */
    private boolean isBacked = false;// 是否退出应用到后台
    private boolean isCaneled = false;// 是否强制退出双录 false 为非主动双录，true为主动取消了双录
    private boolean isRecording = false;// 是否正在录制,点击了‘开始录制’为true
    private AlphaAnimation alphaAnimation;
    /**
     * onRequestPermissionsResult tests the literal 1 rather than this constant, so the two must be
     * changed together.
     */
    private static final int CODE_REQUEST_PERMISSION = 1;

    private static final String[] perms = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Built here rather than in onCreate so that it exists before any view setup. It is bound
        // to the main looper, so every message ComunicationControl posts is handled on the UI
        // thread.
        handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0: // 通话中，显示警告信息
                        showWarningMsg("系统提示", (String) msg.obj);
                        break;
                    case 1:
                        // obj must carry the uid as an Integer; it is stored before
                        // setupLocalVideo because that method renders with myUid.
                        myUid = (int) msg.obj;
                        setupLocalVideo(managerLY);
                        break;
                    case 2://显示声音提示
                        // arg2 is a zero-based question index, and negative values are ignored.
                        // Example: arg2 = 2 with 5 talkings shows "问题3", "3/5" and the third
                        // talking text.
                        if (msg.arg2 > -1) {
                            layoutTTS.setVisibility(View.VISIBLE);
                            layoutIAT.setVisibility(View.GONE);
                            tvwTitle1.setText(String.format("问题%1$d", msg.arg2 + 1));
                            tvwTitle2.setText(String.format("%1$d/%2$d", msg.arg2 + 1, mEntity.getTalkings().length));
                            tvwTalking.setText(mEntity.getTalkings()[msg.arg2].getTalkingStr());
                            tvwIatResult.setText("");
                        }
                        break;
                    case 3://显示说话提示
                        layoutTTS.setVisibility(View.GONE);
                        imgSpeaking.setImageLevel(0);
                        tvwIatState.setTextColor(getResources().getColor(R.color.ttd_nomal));
                        tvwIatState.setText("识别中，请回答");
                        tvwIatResult.setText("");
                        layoutIAT.setVisibility(View.VISIBLE);
                        // Resets the scrollable question text to the top so that the next question
                        // does not open scrolled.
                        tvwTalking.scrollTo(0, 0);
                        String[] keywords = (String[]) msg.obj;
                        // The first keyword is shown as the expected answer, and "是" is used when
                        // the keyword array is empty.
                        tvwIatAnswer.setText(keywords.length > 0 ? keywords[0] : "是");
                        break;
                    case 4: //显示说话结果信息
                        tvwIatResult.setText((String) msg.obj);
                        // arg1 indexes the cached answer warning words, and arg2 is a colour
                        // resource id applied to both the result and the state text.
                        tvwIatState.setText(TtdCache.getCache().getAnswerWarningWords()[msg.arg1]);
                        tvwIatResult.setTextColor(getResources().getColor(msg.arg2));
                        tvwIatState.setTextColor(getResources().getColor(msg.arg2));
                        break;
                    case 5: //结束录制
                        // The idle layout is restored before stopping with flag true; the outcome
                        // of the stop is handled by cases 8 (done) and 9 (failure).
                        ready();
                        control.stopRecord(mEntity.getSerialNo(), true, mEntity.getTtdOrderNo());
                        break;
                    case 6://开始录制成功
                        recording();
                        isRecording = true;
                        // The animation was attached in initView but not started; it runs only
                        // while recording and is cancelled in case 8.
                        alphaAnimation.start();
                        break;
                    case 7: //开始录制失败
                        startRecordError((String) msg.obj);
                        break;
                    case 8://录制完成
                        alphaAnimation.cancel();
                        isRecording = false;
                        // This non-empty url is what makes onDestroy report result 0 instead of 1
                        // or 2.
                        url = "success";
                        InternalEventNotify.getEvent().onSuccess(mEntity.getSerialNo());
                        finish();
                        break;
                    case 9: //结束双录失败
                        stopRecordError((String) msg.obj);
                        break;
                    case 10://录制异常结束
                        Toast.makeText(QaRecordActivity.this, "录制异常结束", Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    case 11://message为语音强度
                        // The volume level only updates the speaking icon while the answer panel
                        // is showing.
                        if (imgSpeaking != null && layoutIAT.getVisibility() == View.VISIBLE) {
                            imgSpeaking.setImageLevel(msg.arg1);
                        }
                        break;
                    case 12: //计时
                        tvwTime.setText(DateUtils.FormatMiss(miss));
                        miss++;
                        break;
                    case 13: //显示或隐藏警告
                        // arg1 == 0 shows the warning; any other value hides it with INVISIBLE,
                        // which keeps its layout space.
                        tvwWarning.setVisibility(msg.arg1 == 0 ? View.VISIBLE : View.INVISIBLE);
                        break;
                    case 14://人脸不在框内警告
                        showWarningMsg();
                        break;
                }
            }
        };
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_record);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Every handler case and dialog action below reads this entity, which is read from the
        // intent under "bundle_record_data".
        mEntity = getIntent().getParcelableExtra("bundle_record_data");
        managerLY = findViewById(R.id.managerLY);
        layoutTime = findViewById(R.id.layoutTime);
        layoutIAT = findViewById(R.id.layoutIAT);
        layoutTTS = findViewById(R.id.layoutTTS);
        layoutRecord = findViewById(R.id.layoutRecord);
        layoutNotRecording = findViewById(R.id.layoutNotRecording);
        timerTag = findViewById(R.id.timerTag);
        tvwTime = findViewById(R.id.tvwTime);
        tvwTitle1 = findViewById(R.id.tvwTitle1);
        tvwTitle2 = findViewById(R.id.tvwTitle2);
        tvwTalking = findViewById(R.id.tvwTalking);
        tvwIatResult = findViewById(R.id.tvwIatResult);
        tvwIatState = findViewById(R.id.tvwIatState);
        tvwIatAnswer = findViewById(R.id.tvwIatAnswer);
        tvwWarning = findViewById(R.id.tvwWarning);
        // Lets long question text scroll inside its TextView.
        tvwTalking.setMovementMethod(ScrollingMovementMethod.getInstance());
        imgBack = findViewById(R.id.imgBack);
        imgSwich = findViewById(R.id.imgSwich);
        imgSpeaking = findViewById(R.id.imgSpeaking);
        layoutRecord.setOnClickListener(new recordListener());
        imgBack.setOnClickListener(new BackListener());
        imgSwich.setOnClickListener(new SwitchListener());
        // Shows the idle layout before permissions are resolved. control stays null until
        // onGranted, which is why onStop and onDestroy check it.
        ready();
        requestPermissions(perms, new PermissionListener() {
            @Override
            public void onGranted() {
                initView();
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                // A single denied permission ends the screen; onDestroy then reports 1, because
                // url is empty and isCaneled is false.
                finish();
            }
        });
    }

    public void initView() {
        // The timer tag fades between 10% and full opacity, reversing every 500 ms, and repeats
        // indefinitely (count -1).
        alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setRepeatCount(-1);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        timerTag.setAnimation(alphaAnimation);
        // The control receives the handler, so every status change it reports goes back through
        // handleMessage.
        control = new ComunicationControl(this, handler);
        control.initControls(mEntity);
    }

    /**
     * 准备就绪状态
     */
    private void ready() {
        layoutTime.setVisibility(View.GONE);
        imgSwich.setVisibility(View.VISIBLE);
        layoutNotRecording.setVisibility(View.VISIBLE);
        layoutTTS.setVisibility(View.GONE);
        layoutIAT.setVisibility(View.GONE);
        // The expected-answer hint is hidden when answer warnings are disabled; nothing here makes
        // it visible again.
        if (!TtdCache.getCache().isAnswerWarningEnable()) {
            tvwIatAnswer.setVisibility(View.INVISIBLE);
        }
    }

    private void recording() {
        layoutTime.setVisibility(View.VISIBLE);
        imgSwich.setVisibility(View.GONE);
        layoutNotRecording.setVisibility(View.GONE);
        // Forces a re-layout after the idle panel is removed, so the recording controls take its
        // space.
        layoutNotRecording.requestLayout();
        layoutTTS.setVisibility(View.GONE);
        layoutIAT.setVisibility(View.GONE);
    }

    private void backEvent() {
        String msg = "请确认是否退出录音录像？";
        // Only the wording changes with isRecording. The exit branch also stops an active
        // recording first.
        if (isRecording) {
            msg = "当前正在进行录制，请确认是否退出录音录像？";
        }
        showDialog(msg, "继续双录", new OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);

                //继续双录
            }
        }, "退出双录", new OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //退出双录结束双录
                if (isRecording) {
                    control.stopRecord(mEntity.getSerialNo(), false, mEntity.getTtdOrderNo());
                }
                // Marks a user cancel, so onDestroy reports 2 unless recording had already
                // completed.
                isCaneled = true;
                finish();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
    }

    /**
     * 设置本地视频显示
     */
    private void setupLocalVideo(ViewGroup mLocalContainer) {

        // The container is cleared first, so a repeated message 1 replaces the preview instead of
        // stacking a second surface.
        mLocalContainer.removeAllViews();
        mLocalContainer.setVisibility(View.VISIBLE);
        SurfaceView mLocalView = control.getSurfaceView();
        // Places this SurfaceView above other media surfaces in the window, so the preview stays
        // visible.
        mLocalView.setZOrderMediaOverlay(true);
        mLocalContainer.addView(mLocalView);
        control.setRender(mLocalView, myUid);

    }

    class SwitchListener implements View.OnClickListener {

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            control.switchCamera();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    }

    class BackListener implements View.OnClickListener {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            backEvent();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    class recordListener implements View.OnClickListener {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // Starting only sends the request; success arrives as message 6 and failure as message
            // 7, which opens the retry dialog.
            control.startRecord(mEntity, myUid);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isBacked) {
            showWarningMsg("系统提示", "由于应用程序退出到后台，通话异常结束。");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (control != null) {
            // Called on every stop once control exists, before the screen is flagged as having
            // gone to the background.
            control.muteLocalAudioAndVideo(false);
        }
        isBacked = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing on pause and nulling the field means the next dialog call always builds a
        // fresh dialog.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (control != null) {
            control.release();
        }
        // The result code is 0 when url is set (completed), otherwise 2 if the user chose to exit,
        // otherwise 1. Example: tapping "退出双录" mid-session leaves url empty with isCaneled true,
        // so 2 is reported; a timed-out warning dialog gives 1.
        InternalEventNotify.getEvent().onComplate(mEntity, TextUtils.isEmpty(url) ? (isCaneled ? 2 : 1) : 0);
    }

    /**
     * 提示框：显示警告。
     */
    private void showWarningMsg(String titleString, String messageString) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // The count-down variant ties its timeout to timeIsZero. Its confirm button stops any
        // active recording with flag false and finishes, but does not set isCaneled.
        mDialog = new VideoCountDownDialog.Builder(this)
                .setMessage(messageString)
                .setTimeOutLinstener(this)
                .setPositiveButton(new OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (isRecording) {
                            control.stopRecord(mEntity.getSerialNo(), false, mEntity.getTtdOrderNo());
                        }
                        finish();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).create();
        // The dialog is still built when the activity is finishing, but it is not shown.
        if (isFinishing()) {
            return;
        }
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void showWarningMsg() {
        // After a face-position warning, continuing calls startAudioMixing on the control, while
        // exiting follows the same cancel path as backEvent.
        showDialog("请正对屏幕，保持人脸在框内",
                "继续双录", new OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        control.startAudioMixing();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }, "退出双录", new OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //退出双录结束双录
                        if (isRecording) {
                            control.stopRecord(mEntity.getSerialNo(), false, mEntity.getTtdOrderNo());
                        }
                        isCaneled = true;
                        finish();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
    }

    /**
     * 开始录制失败提示
     */
    private void startRecordError(String messageString) {
        // Retry resends the same entity and uid, so a failed start can be tried again without
        // leaving the screen.
        showDialog(messageString, "重试", new OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                control.startRecord(mEntity, myUid);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }, "取消", new OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Toast.makeText(QaRecordActivity.this, "双录结束", Toast.LENGTH_SHORT).show();
                finish();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
    }

    /**
     * 结束录制失败提示
     */
    private void stopRecordError(String messageString) {
        // Retry repeats the flag-true stop that case 5 issues, and its outcome again comes back as
        // message 8 or 9.
        showDialog(messageString, "重试", new OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                control.stopRecord(mEntity.getSerialNo(), true, mEntity.getTtdOrderNo());
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }, "退出", new OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Toast.makeText(QaRecordActivity.this, "双录结束", Toast.LENGTH_SHORT).show();
                finish();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
    }

    /**
     * 提示框：确认执行一个操作。
     */
    private void showDialog(String messageString, String positiveString, OnClickListener positiveButtonClickListener, String negativeString, OnClickListener negativeButtonClickListener) {
        // Only one dialog is shown at a time: any visible one is dismissed before mDialog is
        // replaced.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = new VideoCustomDialog.Builder(this)
                .setMessage(messageString)
                .setPositiveButton(positiveString, positiveButtonClickListener)
                .setNegativeButton(negativeString, negativeButtonClickListener)
                .create();
        if (isFinishing()) {
            return;
        }
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void timeIsZero() {
        // Finishes without stopping a recording or setting isCaneled; onDestroy still releases the
        // control.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so that leaving always goes through the confirmation dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            backEvent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void requestPermissions(String[] permissions, PermissionListener listener) {
        mPermissionListener = listener;
        // Only permissions not yet granted are requested.
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), CODE_REQUEST_PERMISSION);
        } else {
            // When nothing is missing, onGranted runs synchronously, so initView executes inside
            // onCreate.
            mPermissionListener.onGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array occurs when the request is interrupted. In that case neither
        // callback runs, so the screen stays idle with no control.
        if (requestCode == 1 && grantResults.length > 0) {
            List<String> deniedPermission = new ArrayList<>();
            // grantResults and permissions are parallel arrays, so index i links each result to
            // its permission name.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermission.add(permissions[i]);
                }
            }
            if (deniedPermission.isEmpty()) {
                mPermissionListener.onGranted();
            } else {
                mPermissionListener.onDenied(deniedPermission);
            }
        }
    }
}
