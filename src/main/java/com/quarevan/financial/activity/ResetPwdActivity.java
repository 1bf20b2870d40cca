/*
 * Asks the server to text a verification code to the phone number from the "extra.phone" extra as
 * soon as the views are ready, then collects that code and a new password entered twice. The
 * submit click validates the fields and, depending on the intent's "type" extra, either binds the
 * phone with the code (0) or resets the password (1). Each request goes through SDKGlobalConfig's
 * remote service with a ResponseHandle that ignores replies once the activity is finishing. A
 * success stores profile values, shows a toast and finishes with RESULT_OK.
 */
package com.quarevan.financial.activity;

import android.app.Activity;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.financessdk.SDKGlobalConfig;
import com.jalvotra.financessdk.data.ProfileUser;
import com.jalvotra.financessdk.service.ResponseHandle;
import com.jalvotra.financessdk.utils.MD5;
import com.jalvotra.financessdk.widget.LoadingDialog;
import com.jalvotra.financessdk.widget.TimeCount;
import com.quarevan.financial.Frame;
import com.quarevan.financial.GlobalInfo;
import com.quarevan.financial.UserProfile;
import com.quarevan.financial.util.GlobalHelper;
import com.quarevan.financial.util.ViewUtils;
import com.lanrovan.finance.user.models.RegisterUser;
import com.lanrovan.idl.service.ResultError;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(com.quarevan.financial.R.layout.acc_reset_pwd)
public class ResetPwdActivity
  extends BaseActivity
{
  /**
   * These views are looked up with findViewById in initViews rather than injected, so they are
   * null until initViews has run.
   */
  private EditText codeEdit;
  EditText confirmPasswordEdit;
  LoadingDialog loadingDialog;
  private EditText newPasswordEdit;
  private ImageView passwordToggle;
  private boolean passwordHidden = true;
  String phoneNumber;
  /**
   * Countdown attached to the acc_resend text view; it is reset before every code request and
   * started only after a successful one.
   */
  TimeCount timeCount;
  
  @AfterViews
  protected void initViews()
  {
    this.loadingDialog = new LoadingDialog(this);
    TextView textView = (TextView)findViewById(com.quarevan.financial.R.id.acc_resend);
    this.timeCount = new TimeCount(textView, getString(com.quarevan.financial.R.string.repost_sms), getString(com.quarevan.financial.R.string.txtReadyGetVerify), getString(com.quarevan.financial.R.string.secondGetVerify), 60L, 1L);
    if ((getIntent() != null) && (getIntent().getExtras() != null)) {
      this.phoneNumber = getIntent().getExtras().getString("extra.phone");
    }
    // The first code request goes out here, before the hint and input fields are bound; timeCount
    // must already exist because sendVerifyCode resets it.
    sendVerifyCode(this.phoneNumber);
    textView = (TextView)findViewById(com.quarevan.financial.R.id.acc_reset_phone_hint);
    textView.setText(getString(com.quarevan.financial.R.string.promptSendSms, new Object[] {unnamed.ToastUtils2.formatPhone(this.phoneNumber)}));
    this.codeEdit = ((EditText)findViewById(com.quarevan.financial.R.id.acc_code_edit));
    this.newPasswordEdit = ((EditText)findViewById(com.quarevan.financial.R.id.acc_new_password_edit));
    this.confirmPasswordEdit = ((EditText)findViewById(com.quarevan.financial.R.id.acc_confirm_password_edit));
    this.passwordToggle = ((ImageView)findViewById(com.quarevan.financial.R.id.acc_password_toggle));
    ViewUtils.bindPasswordToggle(this.newPasswordEdit, this.passwordToggle);
  }
  
  @Click({com.quarevan.financial.R.id.acc_reset_send_code})
  void onSubmitClick()
  {
    if (!checkInput()) {
      return;
    }
    // Validation runs first, so even when the intent is missing, any input toast still shows
    // before the method returns silently.
    if ((getIntent() == null) || (getIntent().getExtras() == null)) {
      return;
    }
    // type 0 verifies the phone, type 1 resets the password
    switch (getIntent().getExtras().getInt("type"))
    {
    // Bundle.getInt yields 0 when "type" is absent, so such an intent runs phone verification; any
    // value other than 0 or 1 does nothing.
    default: 
      return;
    case 0: 
      verifyPhoneCode();
      return;
    case 1: 
      resetPassword();
      return;
    }
  }
  
  @Click({com.quarevan.financial.R.id.acc_password_toggle})
  void togglePasswordVisibility()
  {
    // Both password fields switch together, but only newPasswordEdit is redrawn and has its cursor
    // moved to the end.
    if (this.passwordHidden)
    {
      this.newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      this.confirmPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      this.passwordToggle.setImageResource(com.quarevan.financial.R.drawable.icon_eye_open);
    }
    else
    {
      this.newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
      this.confirmPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
      this.passwordToggle.setImageResource(com.quarevan.financial.R.drawable.icon_eye_close);
    }
    this.passwordHidden = (!this.passwordHidden);
    this.newPasswordEdit.postInvalidate();
    CharSequence text = this.newPasswordEdit.getText();
    if ((text instanceof Spannable)) {
      Selection.setSelection((Spannable)text, text.length());
    }
  }
  
  @Click({com.quarevan.financial.R.id.acc_reset_clear})
  void onResendClick()
  {
    // Bound to the acc_reset_clear id; each click requests a fresh code and resets the countdown
    // first.
    sendVerifyCode(this.phoneNumber);
  }
  
  @Click({com.quarevan.financial.R.id.acc_back})
  void onBackClick()
  {
    finish();
  }
  
  private boolean checkInput()
  {
    // Checks run in order and stop at the first failure with one toast: views present, code
    // non-empty, new password non-empty and 6 to 18 characters, confirmation non-empty and 6 to 18
    // characters, then both equal. For example, a 5-character new password shows validLoginPwd,
    // while lengths 6 and 18 both pass.
    if ((this.confirmPasswordEdit == null) || (this.newPasswordEdit == null) || (this.codeEdit == null))
    {
      Frame.getInstance().showToast(getString(com.quarevan.financial.R.string.appErr));
    }
    else if (TextUtils.isEmpty(this.codeEdit.getText().toString()))
    {
      Frame.getInstance().showToast(getString(com.quarevan.financial.R.string.emptyVerify));
    }
    else if (TextUtils.isEmpty(this.newPasswordEdit.getText().toString()))
    {
      Frame.getInstance().showToast(getString(com.quarevan.financial.R.string.emptyLoginPwd));
    }
    else if ((this.newPasswordEdit.getText().toString().length() < 6) || (this.newPasswordEdit.getText().toString().length() > 18))
    {
      Frame.getInstance().showToast(getString(com.quarevan.financial.R.string.validLoginPwd));
    }
    else if (TextUtils.isEmpty(this.confirmPasswordEdit.getText().toString()))
    {
      Frame.getInstance().showToast(getString(com.quarevan.financial.R.string.emptySurePwd));
    }
    else if ((this.confirmPasswordEdit.getText().toString().length() < 6) || (this.confirmPasswordEdit.getText().toString().length() > 18))
    {
      Frame.getInstance().showToast(getString(com.quarevan.financial.R.string.validSurePwd));
    }
    else if (!this.newPasswordEdit.getText().toString().equals(this.confirmPasswordEdit.getText().toString()))
    {
      Frame.getInstance().showToast(getString(com.quarevan.financial.R.string.differencePwd));
    }
    else
    {
      return true;
    }
    return false;
  }
  
  private void sendVerifyCode(final String phone)
  {
    // The countdown view returns to its initial state before each request and only starts counting
    // once the server confirms the send.
    this.timeCount.setInitialState();
    ResponseHandle handle = new ResponseHandle()
    {
      @Override
      public void onResult(Object result)
      {
        // Replies that arrive after the activity has started finishing are dropped, so no view or
        // toast is touched.
        if (!ResetPwdActivity.this.isFinishing()) {
          // The result is cast to Boolean: true starts the countdown and confirms the send, while
          // false cancels it, calls onFinish directly and shows an error toast.
          if (((Boolean)result).booleanValue())
          {
            ResetPwdActivity.this.timeCount.start();
            Frame.getInstance().showIconToast(ResetPwdActivity.this.getString(com.quarevan.financial.R.string.promptSendSms, new Object[] { unnamed.ToastUtils2.formatPhone(phone) }), com.quarevan.financial.R.drawable.finance_toast_success);
          }
          else
          {
            ResetPwdActivity.this.timeCount.cancel();
            ResetPwdActivity.this.timeCount.onFinish();
            Frame.getInstance().showToast(ResetPwdActivity.this.getResources().getString(com.quarevan.financial.R.string.txtGetVerifyError));
          }
        }
      }
    };
    SDKGlobalConfig.getRemoteService().verifyPhone(phone, handle);
    addResponseHandle(handle);
  }
  
  private void resetPassword()
  {
    this.loadingDialog.show();
    String code = this.codeEdit.getText().toString();
    RegisterUser user = new RegisterUser();
    user.code = code;
    user.mobile = this.phoneNumber;
    // The server gets the MD5 hash of the confirmation field, which checkInput has already
    // required to equal the new password.
    user.pwd = MD5.hash(this.confirmPasswordEdit.getText().toString());
    ResponseHandle handle = new ResponseHandle()
    {
      @Override
      public void onError(ResultError resultError, Throwable throwable)
      {
        // On error the dialog closes and the default ResponseHandle error handling runs, but only
        // while the activity is not finishing.
        if (!ResetPwdActivity.this.isFinishing())
        {
          ResetPwdActivity.this.loadingDialog.dismiss();
          super.onError(resultError, throwable);
        }
      }
      
      @Override
      public void onResult(Object result)
      {
        if (!ResetPwdActivity.this.isFinishing())
        {
          ResetPwdActivity.this.loadingDialog.dismiss();
          if (((Boolean)result).booleanValue())
          {
            // The same hash is stored under profile key 12 and key 22 is set to 1 before the
            // device id is re-initialised; the caller then receives RESULT_OK with no data.
            UserProfile.putString(12, MD5.hash(ResetPwdActivity.this.confirmPasswordEdit.getText().toString()));
            UserProfile.putInt(22, 1);
            GlobalInfo.getInstance().initDeviceId();
            Frame.getInstance().showIconToast(ResetPwdActivity.this.getString(com.quarevan.financial.R.string.acc_reset_pwd_success), com.quarevan.financial.R.drawable.finance_toast_success);
            ResetPwdActivity.this.setResult(Activity.RESULT_OK, null);
            ResetPwdActivity.this.finish();
          }
          else
          {
            Frame.getInstance().showToast(ResetPwdActivity.this.getString(com.quarevan.financial.R.string.acc_reset_pwd_failed));
          }
        }
      }
    };
    SDKGlobalConfig.getRemoteService().registerUser(user, handle);
    addResponseHandle(handle);
  }
  
  private void verifyPhoneCode()
  {
    this.loadingDialog.show();
    String code = this.codeEdit.getText().toString();
    ResponseHandle handle = new ResponseHandle()
    {
      @Override
      public void onError(ResultError resultError, Throwable throwable)
      {
        if (!ResetPwdActivity.this.isFinishing())
        {
          ResetPwdActivity.this.loadingDialog.dismiss();
          super.onError(resultError, throwable);
        }
      }
      
      @Override
      public void onResult(Object result)
      {
        if (!ResetPwdActivity.this.isFinishing())
        {
          ResetPwdActivity.this.loadingDialog.dismiss();
          if (((Boolean)result).booleanValue())
          {
            // Besides the password hash, a phone verification also stores the phone number under
            // key 10 and commits user_phone_is_verify as 1 in ProfileUser.
            UserProfile.putString(12, MD5.hash(ResetPwdActivity.this.confirmPasswordEdit.getText().toString()));
            UserProfile.putString(10, ResetPwdActivity.this.phoneNumber);
            new ProfileUser(ResetPwdActivity.this).edit().putInt("user_phone_is_verify", 1).commit();
            UserProfile.putInt(22, 1);
            GlobalInfo.getInstance().initDeviceId();
            Frame.getInstance().showIconToast(ResetPwdActivity.this.getString(com.quarevan.financial.R.string.acc_verify_phone_success), com.quarevan.financial.R.drawable.finance_toast_success);
            ResetPwdActivity.this.setResult(Activity.RESULT_OK, null);
            ResetPwdActivity.this.finish();
          }
          else
          {
            Frame.getInstance().showToast(ResetPwdActivity.this.getString(com.quarevan.financial.R.string.acc_verify_phone_failed));
          }
        }
      }
    };
    // Sends the phone number and the typed code, with null as the third argument; the reply
    // arrives in the handle above.
    SDKGlobalConfig.getRemoteService().bindAccountWithCode(this.phoneNumber, code, null, handle);
    addResponseHandle(handle);
  }
}
