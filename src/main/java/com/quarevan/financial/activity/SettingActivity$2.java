package com.quarevan.financial.activity;

import android.view.View;

import com.quarevan.financial.util.UtlPreferences;

class SettingActivity$2 implements Runnable {
    final SettingActivity activity;
    SettingActivity$2(SettingActivity activity) {
        this.activity = activity;
    }
    public void run() {
        activity.newVersionBadge.setVisibility(UtlPreferences.getBooleanPreference(activity, "key_have_new_version", false) ? View.VISIBLE : View.GONE);
    }
}
