package com.quarevan.financial.activity;

import android.view.View;

class VerifyLoginPwdActivity_$2 implements View.OnClickListener {
    final VerifyLoginPwdActivity_ activity;
    VerifyLoginPwdActivity_$2(VerifyLoginPwdActivity_ activity) {
        this.activity = activity;
    }
    public void onClick(View view) {
        activity.goBack();
    }
}
