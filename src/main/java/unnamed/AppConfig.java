package unnamed;

import android.app.Application;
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

    /**
     * On each return to the main screen and when notifications are granted: once they are on, the
     * "turn on notifications" reminder (MainActivity.onCreate) starts over, its first-seen time and
     * count cleared.
     */
    public static void init(Application app) {
        if (!isNotificationDisabled(app)) {
            app.getSharedPreferences("lanrovan_preferences", Context.MODE_PRIVATE).edit().remove("key_first_notify_disable")
                    .remove("key_notify_remind_times").apply();
        }
    }

    /** True when the user has turned this app's notifications off. */
    public static boolean isNotificationDisabled(Context context) {
        return !NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
