package com.quarevan.financial.activity;

import android.view.View;

class SettingActivity_$1 implements View.OnClickListener {
    final SettingActivity_ activity;
    SettingActivity_$1(SettingActivity_ activity) {
        this.activity = activity;
    }
    public void onClick(View view) {
        activity.toggleReminder();
    }
}
