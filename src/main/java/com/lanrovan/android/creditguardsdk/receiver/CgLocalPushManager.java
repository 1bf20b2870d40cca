/*
 * Schedules and cancels two one-shot wake-up alarms set for the time
 * DateTime.getTomorrowAt10Millis returns. Each alarm delivers a broadcast to CgPushReceiver, and a
 * boolean extra, "extra_open" or "extra_add", picks the notification shown. The two PendingIntents
 * are built lazily and kept in static fields. Each cancel passes the same PendingIntent its
 * schedule used.
 */
package com.lanrovan.android.creditguardsdk.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.utils.DateTime;

/**
 * 开启或停止本地推送管理类
 */
public final class CgLocalPushManager {
    /**
     * Both fields are built during class initialisation, so CgApplication.getContext() must
     * already return a context when this class is first used.
     */
    public static PendingIntent openPendingIntent = getOpenPendingIntent();
    public static PendingIntent addPendingIntent = getAddPendingIntent();

    /**
     * 获取打开app pendingIntent
     *
     * @return PendingIntent
     */
    private static PendingIntent getOpenPendingIntent() {
        if (openPendingIntent == null) {
            Context context = CgApplication.getContext();
            Intent intent = new Intent(context, CgPushReceiver.class);
            // CgPushReceiver tests this extra first to choose the open-account notification.
            intent.putExtra("extra_open", true);
            openPendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        }
        return openPendingIntent;
    }

    /**
     * 添加定时推送跳转到开户
     */
    public static void scheduleOpenPush() {
        AlarmManager alarmManager = (AlarmManager) CgApplication.getContext().getSystemService(Context.ALARM_SERVICE);
        // AlarmManager.set first cancels any alarm with the same PendingIntent, so scheduling
        // twice leaves a single alarm for the latest time.
        alarmManager.set(AlarmManager.RTC_WAKEUP, DateTime.getTomorrowAt10Millis(), getOpenPendingIntent());
    }

    public static void cancelOpenPush() {
        AlarmManager alarmManager = (AlarmManager) CgApplication.getContext().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(getOpenPendingIntent());
    }

    /**
     * 获取添加账户pendingIntent
     */
    private static PendingIntent getAddPendingIntent() {
        if (addPendingIntent == null) {
            Context context = CgApplication.getContext();
            Intent intent = new Intent(context, CgPushReceiver.class);
            intent.putExtra("extra_add", true);
            // Request code 1: extras don't tell PendingIntents apart, so code 0 would give back the
            // open push's PendingIntent.
            addPendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_IMMUTABLE);
        }

        return addPendingIntent;
    }

    /**
     * 添加"紧急添加账户"推送
     */
    public static void scheduleAddPush() {
        AlarmManager alarmManager = (AlarmManager) CgApplication.getContext().getSystemService(Context.ALARM_SERVICE);
        // Uses request code 1, so this alarm runs alongside the open alarm without replacing it.
        alarmManager.set(AlarmManager.RTC_WAKEUP, DateTime.getTomorrowAt10Millis(), getAddPendingIntent());
    }

    /**
     * 取消"紧急添加账户"推送
     */
    public static void cancelAddPush() {
        AlarmManager alarmManager = (AlarmManager) CgApplication.getContext().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(getAddPendingIntent());
    }
}
