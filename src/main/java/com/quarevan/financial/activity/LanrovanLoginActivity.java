/*
 * Account-and-password login screen. initViews creates the dialog and UserManager, binds the clear
 * and toggle helpers and restores the last cached account; onLoginClick validates the fields, and
 * doLogin sends the MD5 of the password plus any captcha through UserCenterHelper.login. A
 * successful reply with one account goes straight to UserManager.handleLogin, while several
 * accounts open LrChooseAccountActivity with request code 1, whose pick returns through
 * onActivityResult to loginWithAccount for a token login. A failed reply carrying tips stores them
 * as captchaToken and shows the captcha, which validateInput then requires.
 */
package com.quarevan.financial.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.lanrovan.android.financelib.tools.CacheManager;
import com.jalvotra.financessdk.utils.ImageUtil;
import com.jalvotra.financessdk.utils.MD5;
import com.jalvotra.financessdk.widget.LoadingDialog;
import com.quarevan.financial.Frame;
import com.quarevan.financial.R;
import com.quarevan.financial.UserProfile;
import com.quarevan.financial.WcbSwitch;
import com.quarevan.financial.user.UserCenterHelper;
import com.quarevan.financial.user.UserLoginResp;
import com.quarevan.financial.user.UserManager;
import com.quarevan.financial.util.IntentHelper;
import com.quarevan.financial.util.ViewUtils;
import unnamed.LoginType;
import com.lanrovan.android.loginregistersdk.activity.LrChooseAccountActivity;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;
import unnamed.FinanceUtils;
import unnamed.LoginResponse;
import unnamed.ToastUtils2;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Lanrovan account login: show/hide password, captcha when required, and account choice when several accounts are
 * associated.
 */
@EActivity
public class LanrovanLoginActivity extends BaseActivity {

    /** Key to store previous login account on local storage */
    public static String previousAccountKey = "finance_previous_account";
    /**
     * Injected by AndroidAnnotations from the view whose id matches the field name.
     */
    @ViewById
    EditText accountInput;
    @ViewById
    EditText passwordInput;
    @ViewById
    ImageView passwordToggleIcon;
    @ViewById
    ImageView accountClearIcon;
    @ViewById
    View extraContainer;
    @ViewById
    ScrollView scrollView;
    @ViewById
    View captchaLayout;
    @ViewById
    EditText captchaInput;
    @ViewById
    ImageView captchaImage;
    /**
     * Created in initViews. Every login request shows it, and only onCompleted or onError
     * dismisses it.
     */
    LoadingDialog loadingDialog;
    UserManager userManager;
    /** This token use to refresh captcha image */
    String captchaToken;
    /**
     * True while the password is masked. It starts true and is flipped by onTogglePasswordClick.
     */
    private boolean passwordHidden = true;
    /** Auto-pull scroll view down */
    private Handler handler = new Handler();

    @AfterViews
    protected void initViews() {
        loadingDialog = new LoadingDialog(this);
        userManager = new UserManager(this);
        ViewUtils.bindClearButton(accountInput, accountClearIcon);
        ViewUtils.bindPasswordToggle(passwordInput, passwordToggleIcon);
        // INVISIBLE rather than GONE keeps the extra area's space in the layout, so the form does
        // not shift.
        if (WcbSwitch.isLoginExtraEnabled()) {
            extraContainer.setVisibility(View.VISIBLE);
        } else {
            extraContainer.setVisibility(View.INVISIBLE);
        }
        bindFocusAndTouchListeners();
        // Runs last, after the focus listeners are bound, so moving focus to the password field
        // also triggers the scroll.
        restorePreviousAccount();
    }

    private void restorePreviousAccount() {
        // An empty default means nothing was cached. A saved account is filled in with the cursor
        // at its end, and focus moves to the password.
        String prvAccount = CacheManager.getString(previousAccountKey, "");
        if (!TextUtils.isEmpty(prvAccount)) {
            accountInput.setText(prvAccount);
            Editable text = accountInput.getText();
            Selection.setSelection(text, text.length());
            passwordInput.requestFocus();
        }
    }

    /** Scrolls to the bottom when an input is touched or gains focus */
    private void bindFocusAndTouchListeners() {
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scrollToBottom();
                // Returning false leaves the touch unconsumed, so the EditText still handles it
                // and takes focus.
                return false;
            }
        };
        View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    scrollToBottom();
                }
            }
        };
        accountInput.setOnFocusChangeListener(focusChangeListener);
        accountInput.setOnTouchListener(touchListener);
        passwordInput.setOnFocusChangeListener(focusChangeListener);
        passwordInput.setOnTouchListener(touchListener);
        captchaInput.setOnFocusChangeListener(focusChangeListener);
        captchaInput.setOnTouchListener(touchListener);
    }

    /** Scroll down after delayed 300ms */
    final void scrollToBottom() {
        if (scrollView != null) {
            // The scroll is posted to run 300 ms later on the activity's handler, rather than
            // inside the touch or focus callback.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Scrolling to the first child's full height asks for the bottom; ScrollView
                    // clamps it to the largest valid offset.
                    scrollView.scrollTo(0, scrollView.getChildAt(0).getHeight());
                }
            }, 300);
        }
    }

    @Click
    void onCloseClick() {
        this.finish();
    }

    @Click
    void onTogglePasswordClick() {
        if (passwordHidden) {
            // HideReturnsTransformationMethod shows the text plainly, and the icon changes with it
            // to match the new state.
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordToggleIcon.setImageResource(R.drawable.elc_show_key);
        } else {
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordToggleIcon.setImageResource(R.drawable.elc_hide_key);
        }
        passwordHidden = !passwordHidden;
        passwordInput.postInvalidate();
        // keep the cursor at the end of the text
        CharSequence text = passwordInput.getText();
        if (text != null) {
            // An EditText's text is an Editable, hence Spannable, so the cast holds.
            Selection.setSelection((Spannable) text, text.length());
        }
    }

    @Click
    void onClearAccountClick() {
        // Clears only when there is text, so an empty field is left untouched.
        if (accountInput != null && accountInput.getText().toString().length() >= 1) {
            accountInput.setText("");
        }
    }

    @Click
    void onLoginClick() {
        if (this.validateInput()) {
            doLogin();
        }
    }

    @Click
    void onHelpClick() {
        IntentHelper.openHelp(this);
    }

    /** Handle OK result from account selector activity */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for request codes 2 and 3 are passed up unchanged, without data, and this screen
        // closes. Code 1 is the account chooser started in doLogin.
        if (requestCode == 2 || requestCode == 3) {
            this.setResult(resultCode, null);
            finish();
        } else {
            if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
                LrAccountResp account = data.getParcelableExtra("extra_key_accounts_output");
                loginWithAccount(account);

            }
            // super runs for every request code other than 2 and 3.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Logs in with the account picked in the account chooser */
    private void loginWithAccount(LrAccountResp account) {
        if (account == null) {
            // Without a picked account there is no token to log in with, so no request is made.
            ToastUtils2.showToast(R.string.lr_missing_encrypted_token);
            return;
        }
        loadingDialog.show();
        UserCenterHelper.loginWithToken(account.token, account.uid,
                new rx.Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The reply is cast to LoginResponse; any other type would throw
                        // ClassCastException here.
                        applyLoginResult((LoginResponse) o);
                    }

                    @Override
                    public void onCompleted() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            Frame.getInstance().showToast(e.getMessage());
                        } else {
                            Frame.getInstance().showToast(getString(R.string.lr_login_failed));
                        }
                    }

                    public void applyLoginResult(LoginResponse loginResp) {
                        // Takes the first account of the reply through FinanceUtils.getOrNull and
                        // logs it in without the chooser.
                        LrAccountResp brief = (LrAccountResp) FinanceUtils.getOrNull(loginResp.accounts, 0);
                        userManager.handleLogin(brief, false,
                                LoginType.NORMAL);
                    }
                });
    }

    /** Check account & password are entered, captcha if any also */
    private boolean validateInput() {
        // The checks run in order (views, account, password, captcha) and stop at the first
        // failure, so only one toast is shown.
        if (passwordInput == null || accountInput == null) {
            String msg = getString(R.string.lr_please_input_account_and_pwd);
            Frame.getInstance().showToast(msg);
            return false;
        }
        if (TextUtils.isEmpty(accountInput.getText().toString())) {
            String msg = getString(R.string.lr_please_input_account);
            Frame.getInstance().showToast(msg);
            return false;
        }
        if (TextUtils.isEmpty(passwordInput.getText().toString())) {
            String msg = getString(R.string.lr_please_input_pwd);
            Frame.getInstance().showToast(msg);
            return false;
        }
        // A captcha is required only once a failed login has set captchaToken; until then an empty
        // captcha field passes.
        if (!TextUtils.isEmpty(captchaToken) && TextUtils.isEmpty(captchaInput.getText().toString())) {
            String msg = getString(R.string.lr_please_input_captcha);
            Frame.getInstance().showToast(msg);
            return false;
        }

        return true;
    }

    /** Logs in with account name and password */
    private void doLogin() {
        loadingDialog.show();
        UserProfile.putInt(28, 0);
        // Final because the subscriber reads it on success to cache the account.
        final String input = accountInput.getText().toString();
        // Only the MD5 hash of the password is passed to UserCenterHelper.login, along with the
        // current captchaToken and whatever is in the captcha field.
        String password = MD5.encode(passwordInput.getText().toString());
        String captcha = captchaInput.getText().toString();
        UserCenterHelper.login(input, password, captchaToken, captcha, new rx.Subscriber() {
            @Override
            public void onNext(Object o) {
                handleLoginResult((UserLoginResp) o);
            }

            @Override
            public void onCompleted() {
                loadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                // An error without a message only dismisses the dialog. loginWithAccount, by
                // contrast, falls back to lr_login_failed.
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    Frame.getInstance().showToast(e.getMessage());
                }
            }

            public void handleLoginResult(UserLoginResp resp) {
                if (resp.isSuccess()) {
                    // The account is cached as soon as the reply reports success, before the
                    // account list is checked.
                    CacheManager.putString(previousAccountKey, input);
                    ArrayList<LrAccountResp> accounts = resp.accounts;
                    if (accounts == null || accounts.size() == 0) {
                        Frame.getInstance().showToast(getString(R.string.lr_login_failed));
                        return;
                    }
                    LrAccountResp account = accounts.get(0);
                    // Exactly one non-null account logs in directly. Two accounts, or a null first
                    // entry, open the chooser instead; e.g. a reply with two accounts starts
                    // LrChooseAccountActivity, and the pick returns through onActivityResult with
                    // request code 1.
                    if (accounts.size() == 1 && account != null) {
                        userManager.handleLogin(account, false, LoginType.NORMAL);
                        return;
                    }
                    // open select account activity.
                    Intent intent = new Intent(LanrovanLoginActivity.this, LrChooseAccountActivity.class);
                    intent.putParcelableArrayListExtra("extra_key_accounts_input", accounts);
                    intent.putExtra("extra_key_login_type", LoginType.NORMAL.code);
                    startActivityForResult(intent, 1);
                } else {
                    if (!TextUtils.isEmpty(resp.tips)) {
                        // update captcha
                        captchaToken = resp.tips;
                        refreshCaptcha();
                    }
                    if (!TextUtils.isEmpty(resp.errorMsg)) {
                        Frame.getInstance().showToast(resp.errorMsg);
                    } else {
                        Frame.getInstance().showToast(getString(R.string.lr_login_failed));
                    }
                }
            }
        });
    }

    @Click
    void refreshCaptcha() {
        // The first call reveals the captcha row and scrolls to it; later calls only reload the
        // image.
        if (captchaLayout.getVisibility() == View.GONE) {
            captchaLayout.setVisibility(View.VISIBLE);
            scrollToBottom();
        }
        // A loading image is shown first, then ImageUtil fetches the captcha from the URL built
        // from the current captchaToken.
        captchaImage.setImageResource(com.quarevan.financial.R.drawable.acc_captcha_loading);
        ImageUtil.loadImage(UserCenterHelper.getCaptchaUrl(captchaToken),
                captchaImage, com.quarevan.financial.R.drawable.acc_captcha_default);
    }

}
