/*
 * Resets a forgotten login password with an SMS code. setupViews reads the phone from the
 * extra.phone intent extra and finishes at once if it is missing or empty; otherwise it asks the
 * remote service to send a code, with TimeCount driving the send button. On submit, validateInput
 * checks the code and both passwords, then submitPasswordReset sends the phone, the code and the
 * MD5 of the new password as a RegisterUser to registerUser. On success it refreshes a stored
 * password hash if one exists, re-initialises the device id and finishes with RESULT_OK. On a
 * false result it stops the countdown.
 */
package com.quarevan.financial.activity;

import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.financessdk.SDKGlobalConfig;
import com.jalvotra.financessdk.service.ResponseHandle;
import com.jalvotra.financessdk.utils.MD5;
import com.jalvotra.financessdk.widget.LoadingDialog;
import com.jalvotra.financessdk.widget.TimeCount;
import com.quarevan.financial.Frame;
import com.quarevan.financial.GlobalInfo;
import com.quarevan.financial.UserProfile;
import com.quarevan.financial.util.GlobalHelper;
import com.lanrovan.finance.user.models.RegisterUser;
import com.lanrovan.idl.service.ResultError;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity
public class FindPasswordActivity extends BaseActivity {
    @ViewById EditText codeInput;

    @ViewById EditText newPassword;

    @ViewById EditText confirmPassword;

    @ViewById TextView sendCodeButton;

    @ViewById ImageView passwordToggle;

    @ViewById TextView phoneHint;

    LoadingDialog loadingDialog;

    /**
     * Built in setupViews over sendCodeButton. setInitialState runs before every code request, and
     * start runs only after the service confirms the send.
     */
    TimeCount countDownTimer;

    private boolean passwordVisible = true;
    private boolean confirmVisible = true;

    /**
     * Set once in setupViews and used for every code request and for the reset; an empty or
     * missing value closes the screen before any request.
     */
    private String phone = "";

    @AfterViews protected void setupViews() {
        loadingDialog = new LoadingDialog(this);
        // Created before the phone check, so onDestroy can cancel it even when the activity
        // finishes at once.
        countDownTimer = new TimeCount(sendCodeButton, getString(com.quarevan.financial.R.string.repost_sms),
                getString(com.quarevan.financial.R.string.txtReadyGetVerify), getString(com.quarevan.financial.R.string.secondGetVerify), 60L, 1L);
        if (getIntent() != null && getIntent().getExtras() != null) {
            phone = getIntent().getExtras().getString("extra.phone");
        }
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string. The return
        // stops the code request for a screen that is closing.
        if (TextUtils.isEmpty(phone)) {
            finish();
            return;
        }
        phoneHint.setText(getString(com.quarevan.financial.R.string.promptSendSms, unnamed.ToastUtils2.formatPhone(phone)));
        // A code is requested as soon as the screen opens; the send button repeats the same
        // request.
        requestVerificationCode(phone);
    }

    @Click void onSubmitClick() {
        if (validateInput()) {
            submitPasswordReset();
        }
    }

    /**
     * One flag drives both the new and confirm fields, so they switch together. Only newPassword's
     * cursor is moved back to the end after the transformation change.
     */
    @Click void togglePasswordVisibility() {
        if (passwordVisible) {
            newPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            confirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordToggle.setImageResource(com.quarevan.financial.R.drawable.icon_eye_open);
        } else {
            newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordToggle.setImageResource(com.quarevan.financial.R.drawable.icon_eye_close);
        }
        passwordVisible = !passwordVisible;
        newPassword.postInvalidate();
        CharSequence text = newPassword.getText();
        if (text instanceof Spannable) {
            Spannable spText = (Spannable) text;
            Selection.setSelection(spText, text.length());
        }
    }

    @Click void onSendCodeClick() {
        requestVerificationCode(phone);
    }


    @Click void goBack() {
        finish();
    }

    @Override
    public boolean needsGestureLock() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Cancel stops the countdown before teardown; the null check covers a destroy that happens
        // before setupViews has run.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Same order and limits as the change-password check, with the SMS code first. The code only
     * has to be non-empty, while both passwords must be 6 to 16 characters (6 passes, 17 fails)
     * and equal.
     */
    private boolean validateInput() {
        boolean isValid = false;
        if (confirmPassword == null || newPassword == null || codeInput == null) {
            Frame.getInstance().showToast(getString(com.quarevan.financial.R.string.appErr));
        } else if (TextUtils.isEmpty(codeInput.getText().toString())) {
            Frame.getInstance().showToast(getString(com.quarevan.financial.R.string.emptyVerify));
        } else if (TextUtils.isEmpty(newPassword.getText().toString())) {
            Frame.getInstance().showToast(getString(com.quarevan.financial.R.string.emptyLoginPwd));
        } else if (newPassword.getText().toString().length() < 6 || newPassword.getText().toString().length() > 16) {
            Frame.getInstance().showToast(getString(com.quarevan.financial.R.string.validLoginPwd));
        } else if (TextUtils.isEmpty(confirmPassword.getText().toString())) {
            Frame.getInstance().showToast(getString(com.quarevan.financial.R.string.emptySurePwd));
        } else if (confirmPassword.getText().toString().length() < 6 || confirmPassword.getText().toString().length() > 16) {
            Frame.getInstance().showToast(getString(com.quarevan.financial.R.string.validSurePwd));
        } else if (!newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
            Frame.getInstance().showToast(getString(com.quarevan.financial.R.string.differencePwd));
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * The parameter shadows the phone field, and both callers pass the field. The timer is reset
     * first, so a repeated request starts from the same state.
     */
    private void requestVerificationCode(final String phone) {
        countDownTimer.setInitialState();

        final FindPasswordActivity activity = this;
        ResponseHandle handle = new ResponseHandle<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                onCodeSent(result);
            }

            public void onCodeSent(Boolean result) {
                if (activity.isFinishing()) {
                    return;
                }
                // On a confirmed send the countdown starts. On false, cancel followed by onFinish
                // runs the timer's finish step straight away instead of waiting out the count.
                if (result) {
                    activity.countDownTimer.start();
                    Frame.getInstance().showToastWithIcon(activity.getString(com.quarevan.financial.R.string.promptSendSms, unnamed.ToastUtils2.formatPhone(phone)), com.quarevan.financial.R.drawable.finance_toast_success);
                } else {
                    activity.countDownTimer.cancel();
                    activity.countDownTimer.onFinish();
                    Frame.getInstance().showToast(activity.getResources().getString(com.quarevan.financial.R.string.txtGetVerifyError));
                }
            }
        };
        // There is no onError override here, so on an error the handle's default handling runs and
        // the countdown is never started.
        SDKGlobalConfig.getRemoteService().verifyPhone(phone, handle);
        addResponseHandle(handle);
    }

    private void submitPasswordReset() {
        loadingDialog.show();

        String code = codeInput.getText().toString();
        // The confirm field is hashed; validateInput has already required it to equal newPassword.
        String pwd = confirmPassword.getText().toString();

        RegisterUser registerUser = new RegisterUser();
        registerUser.pwd = MD5.hash(pwd);
        registerUser.mobile = phone;
        registerUser.code = code;

        final FindPasswordActivity activity = this;
        ResponseHandle handle = new ResponseHandle<Boolean>() {

            @Override
            public void onResult(Boolean result) {
                onResetResult(result);
            }

            public void onResetResult(Boolean result) {
                if (activity.isFinishing()) {
                    return;
                }
                activity.loadingDialog.dismiss();
                if (result) {
                    // only refresh the stored password hash (profile slot 12) if one was saved
                    if (!TextUtils.isEmpty(UserProfile.getString(12))) {
                        UserProfile.putString(12, MD5.hash(activity.confirmPassword.getText().toString()));
                    }
                    GlobalInfo.getInstance().initDeviceId();
                    Frame.getInstance().showToastWithIcon(activity.getString(com.quarevan.financial.R.string.acc_find_pwd_success), com.quarevan.financial.R.drawable.finance_toast_success);
                    // RESULT_OK tells a caller that used startForResult that the reset went
                    // through.
                    activity.setResult(RESULT_OK, null);
                    activity.finish();
                } else {
                    Frame.getInstance().showToast(activity.getString(com.quarevan.financial.R.string.acc_find_pwd_failed));
                    // A rejected reset stops the countdown and runs its finish step, as a failed
                    // send does.
                    activity.countDownTimer.cancel();
                    activity.countDownTimer.onFinish();
                }
            }

            @Override
            public void onError(ResultError r, Throwable cause) {
                // Errors only dismiss the dialog and defer to the default handling; unlike a false
                // result, they leave the countdown running.
                if (activity.isFinishing()) {
                    return;
                }
                activity.loadingDialog.dismiss();
                super.onError(r, cause);
            }
        };
        SDKGlobalConfig.getRemoteService().registerUser(registerUser, handle);
        addResponseHandle(handle);
    }
}
