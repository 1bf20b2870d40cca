package com.lanrovan.android.loginregistersdk.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lanrovan.android.loginregistersdk.LoginRegisterNeutronService;
import com.lanrovan.android.loginregistersdk.R;

import unnamed.ApiError;
import unnamed.ResultCallback;
import unnamed.ToastUtils2;

/** Binds a phone number to the signed-in user: a code is sent to it, then the number is bound with the code. */
public class LrBindPhoneActivity extends LrBaseActivity {
    public EditText phoneInput;
    public EditText codeInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_act_bind_phone);
        phoneInput = (EditText) findViewById(R.id.lr_edt_phoneNum);
        codeInput = (EditText) findViewById(R.id.etVerifyCode);
        findViewById(R.id.tvGetValidateCode).setOnClickListener(this);
        findViewById(R.id.lr_btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = phoneInput.getText().toString().trim();
        if (v.getId() == R.id.tvGetValidateCode) {
            new LoginRegisterNeutronService().getSMSVercodeForBindMobileNumber(this, "mobNum=" + Uri.encode(phone), new ResultCallback() {
                @Override
                public void onDone(String result) {
                    ToastUtils2.showToast(R.string.lr_validateCode_send_success);
                }

                @Override
                public void onError(ApiError error) {
                    ToastUtils2.showToast(error.errorMessage);
                }
            });
        } else if (v.getId() == R.id.lr_btn_ok) {
            new LoginRegisterNeutronService().bindMobileNumberWithVercode(this, "mobNum=" + Uri.encode(phone) + "&vercode=" + Uri.encode(codeInput.getText().toString().trim()), new ResultCallback() {
                @Override
                public void onDone(String result) {
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onError(ApiError error) {
                    ToastUtils2.showToast(error.errorMessage);
                }
            });
        } else {
            super.onClick(v);
        }
    }
}
