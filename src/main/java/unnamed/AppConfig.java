package unnamed;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * The main screen's app-wide switches: whether the new web host config came in this run, and
 * whether the "turn on notifications" reminder is switched off.
 */
public final class AppConfig {
    public static boolean webHostLoaded;
    public static boolean notifyRemindDisabled;

    private AppConfig() {
    }

    /** True when the user has turned this app's notifications off. */
    public static boolean isNotificationDisabled(Context context) {
        return !NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
