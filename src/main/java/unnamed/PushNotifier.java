/*
 * Shows a received PushMessage as a system notification after logging a receive event. Each call
 * picks a new notification id from a shared static counter, then builds a PendingIntent keyed by
 * that id. The intent opens MainActivity with ProcessNotificationActivity on top, carrying the
 * message URL and news id.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.quarevan.financial.activity.MainActivity;
import com.quarevan.financial.activity.ProcessNotificationActivity;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.ta.utdid2.R;

public abstract class PushNotifier {
    /**
     * Shared by both methods: showNotification advances it before buildPendingIntent reads it, so
     * each notification and its PendingIntent use the same id.
     */
    public static int notificationId = 1;

    /**
     * 显示推送消息
     */
    public static void showNotification(Context context, Object msg) {
        if (msg instanceof PushMessage) {
            PushMessage pushMsg = (PushMessage)msg;
            synchronized (FinanceUtils.class) {}
            // Logged for every PushMessage, even when context is null and nothing is shown.
            FinanceUtils.flagHolder.trackEvent("client_push_receive_success");

            String title = pushMsg.title;

            if (context != null) {
                // Cycles the id: starting from 1 the calls yield 2 through 199, then the call made
                // at 199 resets it to 100. After that, ids repeat within 100–199.
                if (notificationId >= 199) {
                    notificationId = 100;
                } else {
                    notificationId++;
                }

                NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

                String channelId = context.getPackageName();
                // Notification channels exist only from API 26. There the channel is created
                // (importance 3) before posting, and below that no channel id is passed.
                if (Build.VERSION.SDK_INT >= 26) {
                    String channelName = "示例推送";
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, 3);
                    notificationChannel.setDescription("示例推送");
                    notificationChannel.enableLights(true);
                    notificationChannel.enableVibration(true);
                    notificationManager.createNotificationChannel(notificationChannel);
                } else {
                    channelId = null;
                }

                String text = pushMsg.text;
                String appName = context.getString(R.string.app_name);

                PendingIntent contentIntent = buildPendingIntent(pushMsg, context);
                NotificationStyle style = new NotificationStyle(19, false);
                style.title = NotificationBuilder.limitLength(title);
                style.text = NotificationBuilder.limitLength(text);
                
                NotificationBuilder builder = new NotificationBuilder(context, channelId);
                builder.notification.tickerText = NotificationBuilder.limitLength(appName);
                
                builder.setStyle(style);
                builder.contentIntent = contentIntent;
                builder.setFlag(16); // Notification.FLAG_AUTO_CANCEL
                builder.notification.when = System.currentTimeMillis();
                builder.notification.icon = 2131231310;
                builder.contentTitle = NotificationBuilder.limitLength(title);
                builder.contentText = NotificationBuilder.limitLength(text);
                Notification notification = builder.build();
                
                // Removes any notification still showing under a reused id before the new one is
                // posted with it.
                notificationManager.cancel(notificationId);
                notificationManager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
            }
        }
    }

    public static PendingIntent buildPendingIntent(PushMessage pushMsg, Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            // A start from a non-Activity context needs the new-task flag.
            intent.addFlags(268435456);
        }

        int defaultValue = AppConstants.defaultValue;
        Intent procNotIntent = new Intent(context, ProcessNotificationActivity.class);
        procNotIntent.addFlags(262144);
        int sdkInt = Build.VERSION.SDK_INT;
        procNotIntent.addFlags(65536);
        procNotIntent.putExtra("notification_url", pushMsg.url);
        procNotIntent.putExtra("newsID", pushMsg.newsId);

        // Update-current makes a PendingIntent reused for a repeated id take the new message's
        // extras.
        int flags = 134217728; // FLAG_UPDATE_CURRENT

        if (sdkInt >= 31) {
            // From API 31 a PendingIntent must declare its mutability, so immutable is added.
            flags = 201326592; // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
        }

        var intents = new Intent[]{intent, procNotIntent};
        // The last intent in the array is the one shown, with MainActivity beneath it on the back
        // stack.
        return PendingIntent.getActivities(context, notificationId, intents, flags);
    }
}
