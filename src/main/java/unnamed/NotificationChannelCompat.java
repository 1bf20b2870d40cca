/*
 * Static helpers that each make a single framework call on NotificationChannel,
 * Notification.Builder or Context.registerReceiver. They hold no state, so each one can be called
 * on its own in any order.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.provider.Settings;

import com.igexin.c.a.d.g$1;
import com.igexin.push.core.i_2;

public abstract class NotificationChannelCompat {
    public static void clearChannelSound(NotificationChannel channel) {
        // Passing null for both the sound and the attributes leaves the channel silent.
        channel.setSound(null, null);
    }

    public static void setDefaultChannelSound(NotificationChannel channel) {
        // Sets the system default notification sound with the default notification audio
        // attributes.
        channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
    }

    /**
     * turnOffVibration and disableChannelVibration make the same call.
     */
    public static void turnOffVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static void enableChannelVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static void disableChannelVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static void disableChannelLights(NotificationChannel channel) {
        channel.enableLights(false);
    }

    /**
     * i should be one of Notification's GROUP_ALERT_ constants.
     */
    public static void setBuilderGroupAlert(Notification.Builder builder, int i) {
        builder.setGroupAlertBehavior(i);
    }

    /**
     * Same call as clearChannelSound.
     */
    public static void muteChannelSound(NotificationChannel channel) {
        channel.setSound(null, null);
    }

    public static void registerFilteredReceiver(Context context, BroadcastReceiver receiver, IntentFilter intentFilter, String permission) {
        // Each register helper passes a null scheduler, so onReceive runs on the main thread.
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching the receiver, and a
        // non-null permission must also be held by the sender.
        context.registerReceiver(receiver, intentFilter, permission, null, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerReceiverWithOptions(Context context, BroadcastReceiver receiver, g$1 options, String permission) {
        context.registerReceiver(receiver, options, permission, null, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * The remaining helpers repeat the same registration for other receiver classes and for the
     * options object in the filter position.
     */
    public static void registerPushReceiver(Context context, com.igexin.c.a.b.e receiver, IntentFilter intentFilter, String permission) {
        context.registerReceiver(receiver, intentFilter, permission, null, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerPushReceiverWithOptions(Context context, com.igexin.c.a.b.e receiver, g$1 options, String permission) {
        context.registerReceiver(receiver, options, permission, null, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerCoreReceiver(Context context, i_2 receiver, IntentFilter intentFilter, String permission) {
        context.registerReceiver(receiver, intentFilter, permission, null, Context.RECEIVER_NOT_EXPORTED);
    }
}
