package com.quarevan.financial.activity;

import com.quarevan.financial.update.UpdateManager;

class SettingActivity$1 implements UpdateManager.OnGetRequestListener {
    final SettingActivity activity;
    SettingActivity$1(SettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRequestFinished() {
        ((SettingActivity) activity).loadingDialog.dismiss();
    }
    @Override
    public void onRequestFailed() {}
    @Override
    public void onVersionChecked() {
        activity.refreshUpdateBadge();
    }
}
