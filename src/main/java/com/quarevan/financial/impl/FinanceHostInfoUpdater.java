/*
 * Reacts to error codes reported by the SDK: code 5004 while a user is logged in opens
 * NotifyLoginActivity, and other codes start nothing.
 */
package com.quarevan.financial.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quarevan.financial.activity.NotifyLoginActivity;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.SDKManager;

public class FinanceHostInfoUpdater implements HostInfoUpdater {
    @Override
    public void onError(Throwable throwable) {

    }
    @Override
    public void onError(int code, String detailMsg) {
        if (code == 5004) {
            if (SDKManager.getInstance().getHostInfoExtractor().isLogin() && !isNotifyDisabled()) {
                Context context = SDKManager.getInstance().getContext();
                Intent intent = new Intent(context, NotifyLoginActivity.class);
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // non-Activity context; without it startActivity throws.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }
    }
    private boolean isNotifyDisabled() {
        return false;
    }
}
