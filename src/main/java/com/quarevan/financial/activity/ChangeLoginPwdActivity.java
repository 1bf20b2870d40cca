/*
 * Lets a signed-in user change the login password. onSubmitClick runs validateInput and, only if
 * it passes, submitPasswordChange sends MD5 hashes of the new and old passwords to the remote
 * service with a callback. On success the callback stores the new hash in profile slot 12,
 * re-initialises the device id, shows a success toast and logs the user out. On a false result or
 * an error it only dismisses the dialog and reports. The view fields are filled by
 * ChangeLoginPwdActivity_ before setupViews runs, and each callback returns early once the
 * activity is finishing.
 */
package com.quarevan.financial.activity;

import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalvotra.financessdk.SDKGlobalConfig;
import com.jalvotra.financessdk.service.ResponseHandle;
import com.jalvotra.financessdk.utils.MD5;
import com.jalvotra.financessdk.widget.LoadingDialog;
import com.quarevan.financial.Frame;
import com.quarevan.financial.GlobalInfo;
import com.quarevan.financial.UserProfile;
import com.quarevan.financial.user.UserManager;
import com.quarevan.financial.util.GlobalHelper;
import com.quarevan.financial.util.ViewUtils;
import com.lanrovan.idl.service.ResultError;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity
public class ChangeLoginPwdActivity extends BaseActivity {

    /**
     * Bound by id in ChangeLoginPwdActivity_.onViewChanged, and stays null if the layout lacks the
     * id; validateInput checks for that before reading any text.
     */
    @ViewById EditText newPassword;

    @ViewById EditText confirmPassword;

    @ViewById EditText oldPassword;

    @ViewById ImageView oldPasswordToggle;

    @ViewById ImageView newPasswordToggle;

    /**
     * Created in setupViews, shown when a change is submitted, and dismissed by both the result
     * callback and the error callback.
     */
    LoadingDialog loadingDialog;

    /**
     * True means the next toggle click switches the field to plain text; each click flips it, so
     * the first click unmasks the field.
     */
    private boolean oldPasswordVisible = true;
    private boolean newPasswordVisible = true;

    /**
     * Called at the end of view binding, so the fields used here are already assigned.
     */
    @AfterViews protected void setupViews() {
        loadingDialog = new LoadingDialog(this);
        ViewUtils.bindPasswordToggle(oldPassword, oldPasswordToggle);
        ViewUtils.bindPasswordToggle(newPassword, newPasswordToggle);
    }

    @Click void goBack() {
        finish();
    }

    @Click void onSubmitClick() {
        if (validateInput()) {
            submitPasswordChange();
        }
    }

    /**
     * Switches between plain and masked display according to oldPasswordVisible, then flips the
     * flag. Changing the transformation method can move the cursor, so the selection is set back
     * to the end of the text; the Spannable check guards the cast.
     */
    @Click void toggleOldPasswordVisibility() {
        if (oldPasswordVisible) {
            oldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            oldPasswordToggle.setImageResource(com.quarevan.financial.R.drawable.icon_eye_open);
        } else {
            oldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            oldPasswordToggle.setImageResource(com.quarevan.financial.R.drawable.icon_eye_close);
        }
        oldPasswordVisible = !oldPasswordVisible;
        oldPassword.postInvalidate();
        CharSequence text = oldPassword.getText();
        if (text instanceof Spannable) {
            Spannable spText = (Spannable) text;
            Selection.setSelection(spText, text.length());
        }
    }

    /**
     * Same flow as the old-password toggle, but one flag drives both newPassword and
     * confirmPassword, so the two fields switch together. Only newPassword gets its cursor moved
     * to the end.
     */
    @Click void toggleNewPasswordVisibility() {
        if (newPasswordVisible) {
            newPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            confirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            newPasswordToggle.setImageResource(com.quarevan.financial.R.drawable.icon_eye_open);
        } else {
            newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPasswordToggle.setImageResource(com.quarevan.financial.R.drawable.icon_eye_close);
        }
        newPasswordVisible = !newPasswordVisible;
        newPassword.postInvalidate();
        CharSequence text = newPassword.getText();
        if (text instanceof Spannable) {
            Spannable spText = (Spannable) text;
            Selection.setSelection(spText, text.length());
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns false. The
     * old password only has to be non-empty. The new and confirm passwords must each be 6 to 16
     * characters inclusive (5 fails, 16 passes) and must match exactly, including case.
     */
    private boolean validateInput() {
        boolean isValid = false;
        if (confirmPassword == null || newPassword == null || oldPassword == null) {
            Frame.getInstance().showToast(getString(com.quarevan.financial.R.string.appErr));
        } else if (TextUtils.isEmpty(oldPassword.getText().toString())) {
            Frame.getInstance().showToast(getString(com.quarevan.financial.R.string.acc_empty_old_pwd));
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
     * Shows the loading dialog, reads both fields once, and sends their hashes. newPasswordRaw is
     * final so the callback can hash it again for the profile.
     */
    private void submitPasswordChange() {
        loadingDialog.show();

        String oldPasswordRaw = oldPassword.getText().toString();
        final String newPasswordRaw = newPassword.getText().toString();

        final ChangeLoginPwdActivity activity = this;
        ResponseHandle<Boolean> handle = new ResponseHandle<Boolean>() {

            @Override
            public void onResult(Boolean result) {
                onChangeResult(result);
            }

            public void onChangeResult(Boolean result) {
                // Replies that arrive after the screen starts closing are dropped, so no dialog or
                // toast is used on a finishing activity.
                if (activity.isFinishing()) {
                    return;
                }
                activity.loadingDialog.dismiss();
                if (result) {
                    // profile slot 12 keeps the MD5 of the login password
                    UserProfile.putString(12, MD5.hash(newPasswordRaw));
                    GlobalInfo.getInstance().initDeviceId();
                    Frame.getInstance().showToastWithIcon(activity.getString(com.quarevan.financial.R.string.acc_change_pwd_success), com.quarevan.financial.R.drawable.finance_toast_success);
                    // A successful change ends the session: UserManager.logout runs, and
                    // GlobalHelper.afterLogout is called only from its callback.
                    new UserManager(activity).logout(new UserManager.LogoutCallback() {
                        @Override public void onLogout() {
                            GlobalHelper.afterLogout(activity);
                        }
                    });
                } else {
                    Frame.getInstance().showToast(activity.getString(com.quarevan.financial.R.string.acc_change_pwd_failed));
                }
            }

            @Override
            public void onError(ResultError r, Throwable cause) {
                // Same finishing check as the result path; otherwise the dialog is dismissed
                // before ResponseHandle's default error handling runs.
                if (activity.isFinishing()) {
                    return;
                }
                activity.loadingDialog.dismiss();
                super.onError(r, cause);
            }
        };
        // The new password's hash is the first argument and the old one's is the second; swapping
        // them would send the wrong pair.
        SDKGlobalConfig.getRemoteService().changeLoginPassword(MD5.hash(newPasswordRaw), MD5.hash(oldPasswordRaw), handle);
        addResponseHandle((ResponseHandle) handle);
    }
}
