/*
 * Three thin wrappers: a wake-up alarm allowed while the device idles, setting a builder's small
 * icon, and a resource-backed icon.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.graphics.drawable.Icon;

public abstract class IconAlarmUtils {

    public static void setIdleAlarm(AlarmManager alarmManager, long trigger,
            PendingIntent pendingIntent) {
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, trigger, pendingIntent);
    }

    public static void setNotificationIcon(com.xiaomi.push.fq builder, Icon icon) {
        builder.setSmallIcon(icon);
    }

    /**
     * The arguments are reordered: this method takes the id first, Icon.createWithResource the
     * package first.
     */
    public static Icon createResourceIcon(int resId, String packageName) {
        return Icon.createWithResource(packageName, resId);
    }
}
