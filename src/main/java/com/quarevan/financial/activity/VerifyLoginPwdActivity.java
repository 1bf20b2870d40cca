/*
 * Screen that asks for the login password and returns RESULT_OK to its caller once the entry
 * matches the stored hash. The typed text is hashed with MD5.hash and compared to
 * UserProfile.getString(12). A match also writes 0 under UserProfile key 8 and turns off the test
 * environment before finishing. Each failure shows a toast and keeps the screen open. A
 * forgot-password link, visible only when WcbSwitch.isFeatureEnabled is true, opens
 * FindPasswordActivity_ with the phone from JalvotraFundEnv.getAuthInfo().
 */
package com.quarevan.financial.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.utils.Helper;
import com.jalvotra.financessdk.utils.MD5;
import com.flurry.android.FlurryAgent;
import com.quarevan.financial.Frame;
import com.quarevan.financial.UserProfile;
import com.quarevan.financial.WcbSwitch;
import com.quarevan.financial.util.UserActionLog;
import com.quarevan.financial.util.ViewUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity
public class VerifyLoginPwdActivity extends BaseActivity {
    @ViewById EditText passwordInput;
    @ViewById ImageView eyeIcon;
    @ViewById View forgetPasswordView;
    /**
     * Tracks the mask state that togglePasswordVisibility last applied; it starts as masked.
     */
    private boolean passwordHidden = true;

    @AfterViews
    void setupViews() {
        ViewUtils.bindPasswordToggle(passwordInput, eyeIcon);

        // INVISIBLE rather than GONE keeps the link's space, so the layout does not shift when the
        // feature is off.
        forgetPasswordView.setVisibility(WcbSwitch.isFeatureEnabled() ? View.VISIBLE : View.INVISIBLE);
    }

    @Click
    void togglePasswordVisibility() {
        // Example: the first tap, with passwordHidden true, shows plain text with the open-eye
        // icon and sets the flag to false; the next tap masks the text again.
        if (this.passwordHidden) {
            this.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            this.eyeIcon.setImageResource(com.quarevan.financial.R.drawable.icon_eye_open);
        } else {
            this.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            this.eyeIcon.setImageResource(com.quarevan.financial.R.drawable.icon_eye_close);
        }
        this.passwordHidden = !this.passwordHidden;
        this.passwordInput.postInvalidate();

        // Replacing the transformation method can reset the caret, so it is moved back to the end
        // of the text whenever the text is Spannable.
        Editable editable = this.passwordInput.getText();
        if (editable instanceof Spannable) {
            Selection.setSelection((Spannable) editable, editable.length());
        }
    }

    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Click
    void goBack() {
        this.finish();
    }

    @Click
    void submitPassword() {
        validateAndSubmit();
    }

    @Click
    void openForgetPassword() {
        UserActionLog.getInstance().saveAction(5307);
        FlurryAgent.logEvent("forget_password_btn");

        Intent intent = Helper.createIntent(this, FindPasswordActivity_.class);
        intent.putExtra("extra.phone", JalvotraFundEnv.getAuthInfo().phone);
        startActivity(intent);
    }

    private void validateAndSubmit() {
        if (null != this.passwordInput) {
            String pwd = this.passwordInput.getText().toString();
            // Checks run in order: empty input, then a missing stored hash, then the hash
            // comparison; each failure shows a toast and returns without setting a result.
            if (TextUtils.isEmpty(pwd)) {
                Frame.getInstance().showToast(getString(com.quarevan.financial.R.string.emptyLoginPwd));
                return;
            }

            String storePwd = UserProfile.getString(12);
            if (TextUtils.isEmpty(storePwd)) {
                Frame.getInstance().showToast(getString(com.quarevan.financial.R.string.appErr));
                return;
            }

            // The stored string is compared with the hash of the typed text, so it must be in the
            // same format that MD5.hash produces.
            if (storePwd.equals(MD5.hash(pwd))) {
                Frame.getInstance().showIconToast(getString(com.quarevan.financial.R.string.acc_login_pwd_verified), com.quarevan.financial.R.drawable.finance_toast_success);
                UserProfile.putInt(8, 0);
                JalvotraFundEnv.setTestEnvEnabled(false);
                // RESULT_OK is set only on a match; leaving the screen any other way leaves
                // Android's default result, RESULT_CANCELED.
                setResult(Activity.RESULT_OK, null);
                finish();
            } else {
                Frame.getInstance().showToast(getString(com.quarevan.financial.R.string.acc_login_pwd_wrong));
            }
        }
    }
}
