package com.quarevan.financial.activity;

import android.view.View;

class ResetPwdActivity_$4 implements View.OnClickListener {
    final ResetPwdActivity_ activity;
    ResetPwdActivity_$4(ResetPwdActivity_ activity) {
        this.activity = activity;
    }
    public void onClick(View view) {
        activity.onBackClick();
    }
}
