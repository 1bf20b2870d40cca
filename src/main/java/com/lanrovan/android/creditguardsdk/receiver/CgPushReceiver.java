/*
 * Receives the alarm broadcasts set by CgLocalPushManager and shows the matching notification.
 * "extra_open" is checked before "extra_add", so an intent carrying both shows only the
 * open-account notification, and one carrying neither shows nothing.
 */
package com.lanrovan.android.creditguardsdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanrovan.android.creditguardsdk.utils.WLog;

/**
 * 处理推送的消息
 */
public class CgPushReceiver extends BroadcastReceiver {
    private static final String TAG = CgPushReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored without logging.
        if (intent != null) {
            WLog.debug(TAG, "onReceive intent = " + intent);
            // 创建notificationHelper
            CgNotificationHelper notificationHelper = new CgNotificationHelper(context);

            if (intent.getBooleanExtra("extra_open", false)) {
                // 开户
                notificationHelper.showOpenNotification();

            } else if (intent.getBooleanExtra("extra_add", false)) {
                // 添加账户
                notificationHelper.showAddNotification();
            }
        }
    }
}
