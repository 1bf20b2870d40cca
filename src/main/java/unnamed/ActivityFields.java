package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection handles for stopping an activity that is being recreated (see ActivityTracker and
 * DispatchTask kind 3): the activity's main thread and token, and ActivityThread's
 * performStopActivity with or without a reason. A handle the platform lacks is null.
 */
public final class ActivityFields {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Field infoField = field("mMainThread");
    public static final Field tokenField = field("mToken");
    public static final Method performStopWithReason = performStop(IBinder.class, boolean.class, String.class);
    public static final Method performStop = performStop(IBinder.class, boolean.class);

    private static Field field(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method performStop(Class<?>... types) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", types);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
