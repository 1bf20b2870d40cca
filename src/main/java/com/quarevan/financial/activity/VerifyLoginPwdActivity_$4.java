package com.quarevan.financial.activity;

import android.view.View;

class VerifyLoginPwdActivity_$4 implements View.OnClickListener {
    final VerifyLoginPwdActivity_ activity;
    VerifyLoginPwdActivity_$4(VerifyLoginPwdActivity_ activity) {
        this.activity = activity;
    }
    public void onClick(View view) {
        activity.openForgetPassword();
    }
}
