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

@EActivity(2130968935)
public class ResetPwdActivity
  extends BaseActivity
{
  private EditText codeEdit;
  EditText confirmPasswordEdit;
  LoadingDialog loadingDialog;
  private EditText newPasswordEdit;
  private ImageView passwordToggle;
  private boolean passwordHidden = true;
  String phoneNumber;
  TimeCount timeCount;
  
  @AfterViews
  protected void initViews()
  {
    this.loadingDialog = new LoadingDialog(this);
    TextView textView = (TextView)findViewById(2131689607);
    this.timeCount = new TimeCount(textView, getString(2131232041), getString(2131232096), getString(2131231912), 60L, 1L);
    if ((getIntent() != null) && (getIntent().getExtras() != null)) {
      this.phoneNumber = getIntent().getExtras().getString("extra.phone");
    }
    sendVerifyCode(this.phoneNumber);
    textView = (TextView)findViewById(2131690705);
    textView.setText(getString(2131231866, new Object[] {GlobalHelper.formatPhone(this.phoneNumber)}));
    this.codeEdit = ((EditText)findViewById(2131689606));
    this.newPasswordEdit = ((EditText)findViewById(2131690013));
    this.confirmPasswordEdit = ((EditText)findViewById(2131690015));
    this.passwordToggle = ((ImageView)findViewById(2131690014));
    ViewUtils.setupPasswordToggle(this.newPasswordEdit, this.passwordToggle);
  }
  
  @Click({2131690704})
  void onSubmitClick()
  {
    if (!checkInput()) {
      return;
    }
    if ((getIntent() == null) || (getIntent().getExtras() == null)) {
      return;
    }
    // type 0 verifies the phone, type 1 resets the password
    switch (getIntent().getExtras().getInt("type"))
    {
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
  
  @Click({2131690014})
  void togglePasswordVisibility()
  {
    if (this.passwordHidden)
    {
      this.newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      this.confirmPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      this.passwordToggle.setImageResource(2130838302);
    }
    else
    {
      this.newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
      this.confirmPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
      this.passwordToggle.setImageResource(2130838303);
    }
    this.passwordHidden = (!this.passwordHidden);
    this.newPasswordEdit.postInvalidate();
    CharSequence text = this.newPasswordEdit.getText();
    if ((text instanceof Spannable)) {
      Selection.setSelection((Spannable)text, text.length());
    }
  }
  
  @Click({2131690700})
  void onResendClick()
  {
    sendVerifyCode(this.phoneNumber);
  }
  
  @Click({2131690254})
  void onBackClick()
  {
    finish();
  }
  
  private boolean checkInput()
  {
    if ((this.confirmPasswordEdit == null) || (this.newPasswordEdit == null) || (this.codeEdit == null))
    {
      Frame.getInstance().showToast(getString(2131230763));
    }
    else if (TextUtils.isEmpty(this.codeEdit.getText().toString()))
    {
      Frame.getInstance().showToast(getString(2131231349));
    }
    else if (TextUtils.isEmpty(this.newPasswordEdit.getText().toString()))
    {
      Frame.getInstance().showToast(getString(2131231344));
    }
    else if ((this.newPasswordEdit.getText().toString().length() < 6) || (this.newPasswordEdit.getText().toString().length() > 18))
    {
      Frame.getInstance().showToast(getString(2131232150));
    }
    else if (TextUtils.isEmpty(this.confirmPasswordEdit.getText().toString()))
    {
      Frame.getInstance().showToast(getString(2131231348));
    }
    else if ((this.confirmPasswordEdit.getText().toString().length() < 6) || (this.confirmPasswordEdit.getText().toString().length() > 18))
    {
      Frame.getInstance().showToast(getString(2131231348));
    }
    else if (!this.newPasswordEdit.getText().toString().equals(this.confirmPasswordEdit.getText().toString()))
    {
      Frame.getInstance().showToast(getString(2131231337));
    }
    else
    {
      return true;
    }
    return false;
  }
  
  private void sendVerifyCode(final String phone)
  {
    this.timeCount.setInitialState();
    ResponseHandle handle = new ResponseHandle()
    {
      @Override
      public void onResult(Object result)
      {
        if (!ResetPwdActivity.this.isFinishing()) {
          if (((Boolean)result).booleanValue())
          {
            ResetPwdActivity.this.timeCount.start();
            Frame.getInstance().showIconToast(ResetPwdActivity.this.getString(2131231866, new Object[] { GlobalHelper.formatPhone(phone) }), 2130838314);
          }
          else
          {
            ResetPwdActivity.this.timeCount.cancel();
            ResetPwdActivity.this.timeCount.onFinish();
            Frame.getInstance().showToast(ResetPwdActivity.this.getResources().getString(2131232042));
          }
        }
      }
    };
    SDKGlobalConfig.getRemoteService().sendVerifyCode(phone, handle);
    addResponseHandle(handle);
  }
  
  private void resetPassword()
  {
    this.loadingDialog.show();
    String code = this.codeEdit.getText().toString();
    RegisterUser user = new RegisterUser();
    user.code = code;
    user.mobile = this.phoneNumber;
    user.pwd = MD5.hash(this.confirmPasswordEdit.getText().toString());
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
            UserProfile.putString(12, MD5.hash(ResetPwdActivity.this.confirmPasswordEdit.getText().toString()));
            UserProfile.putInt(22, 1);
            GlobalInfo.getInstance().initDeviceId();
            Frame.getInstance().showIconToast(ResetPwdActivity.this.getString(2131231666), 2130838314);
            ResetPwdActivity.this.setResult(-1, null);
            ResetPwdActivity.this.finish();
          }
          else
          {
            Frame.getInstance().showToast(ResetPwdActivity.this.getString(2131231665));
          }
        }
      }
    };
    SDKGlobalConfig.getRemoteService().resetPassword(user, handle);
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
            UserProfile.putString(12, MD5.hash(ResetPwdActivity.this.confirmPasswordEdit.getText().toString()));
            UserProfile.putString(10, ResetPwdActivity.this.phoneNumber);
            new ProfileUser(ResetPwdActivity.this).edit().putInt("user_phone_is_verify", 1).commit();
            UserProfile.putInt(22, 1);
            GlobalInfo.getInstance().initDeviceId();
            Frame.getInstance().showIconToast(ResetPwdActivity.this.getString(2131230999), 2130838314);
            ResetPwdActivity.this.setResult(-1, null);
            ResetPwdActivity.this.finish();
          }
          else
          {
            Frame.getInstance().showToast(ResetPwdActivity.this.getString(2131230998));
          }
        }
      }
    };
    SDKGlobalConfig.getRemoteService().verifyPhone(this.phoneNumber, code, null, handle);
    addResponseHandle(handle);
  }
}
