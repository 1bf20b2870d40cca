/*
 * Turns push messages into system notifications. register hooks a processor into the URL
 * distributor that forwards any PushMessage payload to handlePush. handlePush records a receive
 * action and then shows a notification. Tapping the notification opens the main screen with the
 * notification-processing screen on top, carrying the message URL and id. A static counter
 * supplies both notification ids and pending-intent request codes.
 */
package com.quarevan.financial.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.quarevan.financial.R;
import com.quarevan.financial.activity.MainActivity;
import com.quarevan.financial.activity.ProcessNotificationActivity;
import com.quarevan.financial.financesdk.FinanceSDK;
import com.quarevan.financial.util.Helper;
import com.lanrovan.android.pushsdk.data.PushMessage;
import com.lanrovan.lib.link.Processor;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.result.ResultData;

public class PushManager {

    /**
     * Starts at 1; the wrap rule in showNotification steps it through 2 to 199, then cycles it
     * through 100 to 199.
     */
    private static int notificationId = 1;

    public static void register(final Context context) {
        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String url, Object data) {
                // Payloads that are not a PushMessage are ignored, and handlePush gets the context
                // passed to process; the processor returns null in both cases.
                if(data!=null&&data instanceof PushMessage){
                    handlePush((PushMessage) data,context);
                }
                return null;
            }
        },"handleNotification","lanrovan");
    }

    /**
     * 处理通知
     */
    public static void handlePush(PushMessage message, Context context) {
        //推送接收成功,上报
        FinanceSDK.getActionRecord().recordAction("client_push_receive_success");
        showNotification(message, context);
    }

    /**
     * 点击通知栏弹出窗口消息
     */
    public static void showNotification(PushMessage message, Context context) {
        if (message == null || context == null) {
            return;
        }
        // Example: from 198 the next id is 199, and at 199 it wraps to 100. After the first wrap
        // at most 100 ids are in use, and a notification whose id comes round again is replaced.
        if (notificationId >= 100 + 99) {
            notificationId = 100;
        } else {
            notificationId++;
        }
        Intent homeIntent = new Intent(context, MainActivity.class);
        Intent newIntent = Helper.createIntentForClass(context, ProcessNotificationActivity.class);
        if (Helper.getSdkVersion() >= 5) {
            newIntent.addFlags(65536);
        }
        newIntent.putExtra("notification_url", message.getUrl());
        newIntent.putExtra("newsID", message.getId());
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // The intent array builds a back stack with the main screen under the notification screen.
        // The id doubles as the request code, so each live notification gets its own pending
        // intent, and FLAG_ONE_SHOT lets that intent fire once.
        PendingIntent contentIntent = PendingIntent
                .getActivities(context, notificationId, new Intent[]{homeIntent, newIntent},
                        PendingIntent.FLAG_ONE_SHOT);
        Notification notification = new NotificationCompat.Builder(context)
                .setContentIntent(contentIntent)
                .setContentTitle(context.getString(R.string.app_name))
                .setSmallIcon(R.drawable.notification_logo)
                .setTicker(message.getContent())
                .setWhen(System.currentTimeMillis())
                .setContentText(message.getContent())
                .build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Cancelling first removes any earlier notification still shown under the same id before
        // the new one is posted.
        notificationManager.cancel(notificationId);
        notificationManager.notify(notificationId, notification);
    }
}
