/*
 * Logs in a user whose phone number arrives in the "extra.phone" intent extra, using a password
 * typed on screen. The login button runs checkInput and then doLogin, which hashes the password
 * with MD5 and sends it with the phone number through UserCenterHelper.loginByPhone, showing the
 * loading dialog until the subscriber completes or fails. A single returned account goes straight
 * to UserManager.handleLogin. Several accounts open LrChooseAccountActivity under request code 1,
 * and the account it returns is logged in by loginWithAccount via onActivityResult.
 */
package com.quarevan.financial.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.financessdk.utils.MD5;
import com.jalvotra.financessdk.widget.LoadingDialog;
import com.quarevan.financial.Frame;
import com.quarevan.financial.WcbSwitch;
import com.quarevan.financial.user.UserCenterHelper;
import com.quarevan.financial.user.UserLoginResp;
import com.quarevan.financial.user.UserManager;
import com.quarevan.financial.util.GlobalHelper;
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

import rx.Subscriber;

@EActivity(com.quarevan.financial.R.layout.acc_phone_login)
public class PhoneLoginActivity
  extends BaseActivity
{
  @ViewById(com.quarevan.financial.R.id.acc_password_edit)
  EditText passwordEdit;
  @ViewById(com.quarevan.financial.R.id.acc_password_toggle_icon)
  ImageView passwordToggle;
  @ViewById(com.quarevan.financial.R.id.acc_phone_hint)
  TextView phoneHint;
  /**
   * Read once from the launching intent; it stays null when the intent has no extras and is then
   * passed as is to the hint formatter and to the login call.
   */
  private String phoneNumber;
  LoadingDialog loadingDialog;
  UserManager userManager;
  /**
   * Bound to the forget-password id but opens the service page; it is made INVISIBLE, still
   * keeping its layout space, when WcbSwitch reports the service disabled.
   */
  @ViewById(com.quarevan.financial.R.id.acc_forget_password)
  View serviceView;
  /**
   * Tracks whether passwordEdit currently masks its text; it starts true to match the masked
   * default and flips on every toggle click.
   */
  private boolean passwordHidden = true;
  
  @AfterViews
  protected void initViews()
  {
    // Both helpers must exist before any click, since doLogin and loginWithAccount use them
    // directly.
    this.loadingDialog = new LoadingDialog(this);
    this.userManager = new UserManager(this);
    if ((getIntent() != null) && (getIntent().getExtras() != null)) {
      this.phoneNumber = getIntent().getExtras().getString("extra.phone");
    }
    this.phoneHint.setText(getString(com.quarevan.financial.R.string.acc_phone_login_hint, new Object[] {unnamed.ToastUtils2.formatPhone(this.phoneNumber)}));
    ViewUtils.bindPasswordToggle(this.passwordEdit, this.passwordToggle);
    this.serviceView.setVisibility(!WcbSwitch.isServiceEnabled() ? View.INVISIBLE : View.VISIBLE);
  }
  
  @Click({com.quarevan.financial.R.id.acc_back})
  void onBackClick()
  {
    finish();
  }
  
  @Click({com.quarevan.financial.R.id.acc_password_toggle_icon})
  void togglePasswordVisibility()
  {
    // Switches between plain and masked text, setting the eye icon to match the new state.
    if (this.passwordHidden)
    {
      this.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      this.passwordToggle.setImageResource(com.quarevan.financial.R.drawable.icon_eye_open);
    }
    else
    {
      this.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
      this.passwordToggle.setImageResource(com.quarevan.financial.R.drawable.icon_eye_close);
    }
    this.passwordHidden = (!this.passwordHidden);
    this.passwordEdit.postInvalidate();
    // After the switch the cursor is put at the end of the text; the cast expects the EditText's
    // text to be Spannable.
    CharSequence text = this.passwordEdit.getText();
    if (text != null) {
      Selection.setSelection((Spannable)text, text.length());
    }
  }
  
  @Click({com.quarevan.financial.R.id.acc_submit})
  void onLoginClick()
  {
    // Stops before any network call when the password field is missing or empty, because
    // checkInput has already shown the toast.
    if (!checkInput()) {
      return;
    }
    doLogin();
  }
  
  @Click({com.quarevan.financial.R.id.acc_forget_password})
  void onServiceClick()
  {
    IntentHelper.openServicePage(this);
  }
  
  private boolean checkInput()
  {
    // Returns true only when the password field exists and holds at least one character; each
    // failing case shows its own toast and returns false.
    if (this.passwordEdit == null) {
      Frame.getInstance().showToast(getString(com.quarevan.financial.R.string.appErr));
    } else if (TextUtils.isEmpty(this.passwordEdit.getText().toString())) {
      Frame.getInstance().showToast(getString(com.quarevan.financial.R.string.emptyLoginPwd));
    } else {
      return true;
    }
    return false;
  }
  
  private void doLogin()
  {
    this.loadingDialog.show();
    // The server receives the MD5 hash of the typed password rather than the text itself.
    String passwordHash = MD5.hash(this.passwordEdit.getText().toString());
    UserCenterHelper.loginByPhone(this.phoneNumber, passwordHash, new Subscriber<UserLoginResp>()
    {
      @Override
      public void onCompleted()
      {
        PhoneLoginActivity.this.loadingDialog.dismiss();
      }
      
      @Override
      public void onError(Throwable error)
      {
        PhoneLoginActivity.this.loadingDialog.dismiss();
        // An error without a message only dismisses the dialog, whereas loginWithAccount falls
        // back to a generic toast.
        if ((error != null) && (!TextUtils.isEmpty(error.getMessage()))) {
          Frame.getInstance().showToast(error.getMessage());
        }
      }
      
      @Override
      public void onNext(UserLoginResp resp)
      {
        // A response that is not successful shows the generic failure toast and stops.
        if (!resp.isSuccess())
        {
          Frame.getInstance().showToast(PhoneLoginActivity.this.getString(com.quarevan.financial.R.string.server_response_failure_hint));
          return;
        }
        ArrayList<LrAccountResp> accounts = resp.accounts;
        // A null or empty account list falls through to the generic failure toast at the end.
        if ((accounts != null) && (accounts.size() != 0))
        {
          LrAccountResp account = accounts.get(0);
          // Exactly one non-null account logs in at once; two or more accounts, or a single null
          // entry, go to the chooser.
          if ((accounts.size() == 1) && (account != null))
          {
            PhoneLoginActivity.this.userManager.handleLogin(account, false, LoginType.NORMAL);
            return;
          }
          // several accounts: let the user choose one
          Intent intent = new Intent(PhoneLoginActivity.this, LrChooseAccountActivity.class);
          // The chooser receives the whole list plus the NORMAL login type code, and its pick
          // comes back in onActivityResult under request code 1.
          intent.putParcelableArrayListExtra("extra_key_accounts_input", accounts);
          intent.putExtra("extra_key_login_type", LoginType.NORMAL.code);
          PhoneLoginActivity.this.startActivityForResult(intent, 1);
          return;
        }
        Frame.getInstance().showToast(PhoneLoginActivity.this.getString(com.quarevan.financial.R.string.server_response_failure_hint));
      }
    });
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // request 2 passes its result on; request 1 returns the chosen account
    if (requestCode == 2)
    {
      // The result code is passed on without data and this screen closes, so the caller sees the
      // same result.
      setResult(resultCode, null);
      finish();
    }
    else
    {
      // Only a successful return from the chooser that carries data logs in; the account extra may
      // still be null, which loginWithAccount handles.
      if ((resultCode == Activity.RESULT_OK) && (requestCode == 1) && (data != null)) {
        loginWithAccount((LrAccountResp)data.getParcelableExtra("extra_key_accounts_output"));
      }
      super.onActivityResult(requestCode, resultCode, data);
    }
  }
  
  private void loginWithAccount(LrAccountResp account)
  {
    // A null pick shows the lr_missing_encrypted_token toast and sends no request.
    if (account == null)
    {
      ToastUtils2.showToast(com.quarevan.financial.R.string.lr_missing_encrypted_token);
      return;
    }
    this.loadingDialog.show();
    // Logs in with the chosen account's uid and token instead of the phone and password.
    UserCenterHelper.loginByAccount(account.uid, account.token, new Subscriber<LoginResponse>()
    {
      @Override
      public void onCompleted()
      {
        PhoneLoginActivity.this.loadingDialog.dismiss();
      }
      
      @Override
      public void onError(Throwable error)
      {
        PhoneLoginActivity.this.loadingDialog.dismiss();
        if ((error != null) && (!TextUtils.isEmpty(error.getMessage()))) {
          Frame.getInstance().showToast(error.getMessage());
        } else {
          Frame.getInstance().showToast(PhoneLoginActivity.this.getString(com.quarevan.financial.R.string.server_response_failure_hint));
        }
      }
      
      @Override
      public void onNext(LoginResponse resp)
      {
        // Element 0 of resp.accounts, fetched through FinanceUtils.getOrNull, is handed to
        // handleLogin with the NORMAL login type.
        LrAccountResp loginAccount = (LrAccountResp) FinanceUtils.getOrNull(resp.accounts, 0);
        PhoneLoginActivity.this.userManager.handleLogin(loginAccount, false, LoginType.NORMAL);
      }
    });
  }
}
