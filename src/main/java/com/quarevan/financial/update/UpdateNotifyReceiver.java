package com.quarevan.financial.update;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import unnamed.AppUpgrade;
import unnamed.UpdateDownloader;

/** A tap on the "download failed" notification ("update_notify_click") starts the download again. */
public class UpdateNotifyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"update_notify_click".equals(intent.getAction())) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(intent.getIntExtra("update_notification_id", 3232));
        UpdateDownloader store = AppUpgrade.store;
        if (!store.downloading && !TextUtils.isEmpty(store.url)) {
            store.startDownload(context, store.url, store.filePath, store.listener);
        }
    }
}
