/*
 * An SMS code check screen: it shows the phone number from the intent, accepts a six-character
 * code, lets the user request a new code, and submits the code to one of two endpoints chosen by
 * the "extra-key-isFindPwd" flag. onCreate formats the number, starts the countdown timer and
 * disables resend. setCountingDown and onCodeSent switch the resend button and timer together. A
 * valid submit queues a BusinessJsonRequest and locks the form through setVerifying(true).
 * onActivityResult for request 100 either passes the result to the caller or unlocks the form, and
 * onDestroy cancels the timer and dismisses loadingDialog.
 */
package com.lanrovan.android.loginregistersdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.loginregistersdk.R;

import java.util.HashMap;

import unnamed.VerifyCodeSuccessListener;
import unnamed.VerifyCountDownTimer;
import unnamed.LoginErrorHandler;
import unnamed.ImageVerifyDialog;
import unnamed.FragmentTransactionHelper;
import unnamed.PageName;
import unnamed.CodeSendCallback;
import unnamed.CountingStateListener;
import unnamed.ToastUtils2;
import unnamed.ApiRequests;
import unnamed.BusinessJsonRequest;
import unnamed.EmptyRunnable;
import unnamed.VerifyCodeCheckResponse;
import unnamed.VerifyCodeResponseListener;
import unnamed.ConfigurableTextWatcher;
import unnamed.PhoneCodeErrorListener;

/**
 * 短信校验
 */
@PageName("LrVerifyPhoneActivity")
public class LrVerifyPhoneActivity extends LrBaseActivity implements CountingStateListener, CodeSendCallback {

    public static final int STATE_NONE = 0;
    public TextView verifyCodeInput;
    public TextView retryButton = null;

    public TextView verifyButton;
    public ImageVerifyDialog loadingDialog;
    public TextView phoneNumText;

    public VerifyCountDownTimer countDownTimer;

    @Override
    public final void setCountingDown(boolean counting) {
        // Resend is enabled exactly when not counting. Stopping cancels the timer; starting
        // cancels and then restarts it, so a running countdown begins again from the start. The
        // null checks matter because onDestroy sets the timer to null.
        retryButton.setEnabled(!counting);
        if (countDownTimer != null && !counting) {
            countDownTimer.cancel();
        } else if (counting && countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    /**
     * The image check's outcome: once the code is sent the countdown restarts; otherwise resend is
     * offered again.
     */
    @Override
    public final void onCodeSent(boolean sent) {
        if (sent) {
            ToastUtils2.showToast(R.string.lr_validateCode_send_success);
        }
        setCountingDown(sent);
    }

    /**
     * The countdown restarts and the pressed view is disabled before the request goes out. The
     * same isFindPwd flag used for verification is passed along.
     */
    public void doReSendVerifyCode(View view) {
        countDownTimer.cancel();
        countDownTimer.start();
        view.setEnabled(false);

        // Spaces added for display are stripped, so "138 1234 5678" is sent as "13812345678".
        String phoneNum = phoneNumText.getText().toString().replaceAll(" ", "");

        final boolean isFindPwd = getIntent().getBooleanExtra("extra-key-isFindPwd", false);

        ApiRequests.requestVerCode(isFindPwd, null, phoneNum, null, new VerifyCodeResponseListener(this), new PhoneCodeErrorListener(this, phoneNum, view));
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.lr_close_enter, R.anim.lr_close_exit);
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled. On RESULT_OK the returned data is forwarded and this
        // screen closes; any other result unlocks the code input and verify button.
        if (100 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, data);
                finish();
            } else {
                setVerifying(false);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvRetryBtn) {//点击重新发送验证码
            doReSendVerifyCode(view);
        } else if (id == R.id.tvVerifyBtn) {
            String code = EmptyRunnable.toTrimmedString(verifyCodeInput.getText().toString());
            // Only a code of exactly six characters is submitted. "12345" or "1234567" only shows
            // the invalid-code toast, and no request is sent.
            if (EmptyRunnable.toTrimmedString(code).length() <= 0 || code.length() != 6) {
                ToastUtils2.showToast(R.string.lr_validateCode_invalid);
            } else {
                String phoneNum = phoneNumText.getText().toString().replaceAll(" ", "");
                //点击验证 按钮
                final boolean isFindPwd = getIntent().getBooleanExtra("extra-key-isFindPwd", false);
                VerifyCodeSuccessListener listener = new VerifyCodeSuccessListener(LrVerifyPhoneActivity.this);
                LoginErrorHandler errorListener = new LoginErrorHandler(LrVerifyPhoneActivity.this, 6);

                HashMap params = FragmentTransactionHelper.mapOf("mob", phoneNum, "verCode", code);

                String action;
                // The password-reset flow and the registration flow use different verify
                // endpoints.
                if (isFindPwd) {
                    action = "/resetPwdByMob_api/verifyCode";
                } else {
                    action = "/register_api/verifyCode";
                }

                ApiRequests.addToQueue(new BusinessJsonRequest(action, params, listener, errorListener, VerifyCodeCheckResponse.class));
                // This locks the button and input while the request is pending;
                // setVerifying(false) unlocks them again.
                setVerifying(true);
            }
        } else {
            super.onClick(view);
        }
        // Click tracking runs after every branch, including the invalid-code and superclass paths.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_act_verify_phone);
        this.verifyButton = findViewById(R.id.tvVerifyBtn);
        this.verifyButton.setOnClickListener(this);
        // The verify button starts disabled.
        this.verifyButton.setEnabled(false);
        this.verifyCodeInput = findViewById(R.id.etVerifyCode);
        this.verifyCodeInput.addTextChangedListener(new ConfigurableTextWatcher(this, 7));
        phoneNumText = findViewById(R.id.tvPhoneNum);
        String phoneNumStr = getIntent().getStringExtra("extra-key-phoneNum");

        // An empty or missing number is shown as "". An 11-digit number is grouped 3-4-4:
        // inserting at 3 gives "138 12345678", and inserting at 8 (3 digits, a space, 4 digits)
        // gives "138 1234 5678". Any other length is shown unchanged.
        if (TextUtils.isEmpty(phoneNumStr)) {
            phoneNumStr = "";
        } else if (phoneNumStr.length() == 11) {
            // 13 = 11 + 2
            // 3 4 4 格式
            StringBuilder sb = new StringBuilder(13);
            sb.append(phoneNumStr);
            sb.insert(3, " ");
            sb.insert(8, " ");
            phoneNumStr = sb.toString();
        }
        phoneNumText.setText(phoneNumStr);

        retryButton = findViewById(R.id.tvRetryBtn);
        retryButton.setOnClickListener(this);

        // The countdown starts as soon as the screen opens, with resend disabled.
        countDownTimer = new VerifyCountDownTimer(this);
        countDownTimer.start();
        retryButton.setEnabled(false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The timer is cancelled and set to null, so later calls to setCountingDown skip it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (loadingDialog != null) {
            // popupLocked is set before dismiss is called on the dialog.
            loadingDialog.popupLocked = true;
            loadingDialog.dismiss();
        }
    }

    /**
     * One switch serves both purposes: it locks the form on submit and unlocks it on failure, and
     * it also swaps the button label between the validating and verify texts.
     */
    public final void setVerifying(boolean verifying) {
        verifyButton.setEnabled(!verifying);
        verifyButton.setText(verifying ? R.string.lr_validating : R.string.lr_verify);
        verifyCodeInput.setEnabled(!verifying);
    }

}
