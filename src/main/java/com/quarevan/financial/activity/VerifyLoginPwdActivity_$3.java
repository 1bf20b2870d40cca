package com.quarevan.financial.activity;

import android.view.View;

class VerifyLoginPwdActivity_$3 implements View.OnClickListener {
    final VerifyLoginPwdActivity_ activity;
    VerifyLoginPwdActivity_$3(VerifyLoginPwdActivity_ activity) {
        this.activity = activity;
    }
    public void onClick(View view) {
        activity.submitPassword();
    }
}
