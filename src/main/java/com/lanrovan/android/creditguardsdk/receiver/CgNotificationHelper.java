/*
 * Posts the two reminder notifications that CgPushReceiver asks for. Both open CreditGuardActivity
 * and carry a title built from the app name. They differ only in body text and notification id.
 * Each type has a fixed id, so showing a type again replaces its earlier notification instead of
 * adding another.
 */
package com.lanrovan.android.creditguardsdk.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.activity.CreditGuardActivity;

/**
 * 消息通知辅助类
 */
public final class CgNotificationHelper {
    private NotificationManager notificationManager;
    private Context context;

    public CgNotificationHelper(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 显示一条通知:去开户
     */
    public void showOpenNotification() {
        Context context = this.context;
        Intent intent = new Intent(context, CreditGuardActivity.class);
        showNotification(
                context.getString(R.string.cg_push_title, CgApplication.getAppName()),
                context.getString(R.string.cg_push_open),
                intent,
                getNotificationId(1));
    }

    /**
     * 显示一条通知:去添加账户
     */
    public void showAddNotification() {
        Context context = this.context;
        Intent intent = new Intent(context, CreditGuardActivity.class);
        showNotification(
                context.getString(R.string.cg_push_title, CgApplication.getAppName()),
                context.getString(R.string.cg_push_add),
                intent,
                getNotificationId(2));
    }

    /**
     * 计算一个唯一的id.根据不同的消息,id只有一条
     *
     * @param type 1|开户通知,2|添加账户信息
     * @return id
     */
    private int getNotificationId(int type) {
        // Type 1 gives 536870910 and type 2 gives 536870909, so each type keeps its own slot.
        return 536870911 - type;
    }

    /**
     * 显示一条消息到系统状态栏
     *
     * @param title   标题
     * @param content 主体
     * @param intent  消息跳转到哪个页面
     */
    private void showNotification(String title, String content, Intent intent, int notifyId) {
        // When expanded, the notification shows the full body under the cg_warm_prompt title, with
        // the app name as summary.
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle()
                .setSummaryText(CgApplication.getAppName())
                .bigText(content)
                .setBigContentTitle(context.getString(R.string.cg_warm_prompt));

        // setAutoCancel removes the notification once the user taps it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setStyle(bigStyle)
                .setSmallIcon(CgApplication.getCallback().getIconRes())
                .setWhen(System.currentTimeMillis());
        // Above API 16 the notification comes from build(); older versions take it from the
        // deprecated getNotification().
        Notification n = Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN
                ? builder.build()
                : builder.getNotification();
        notificationManager.notify(notifyId, n);
    }

}
