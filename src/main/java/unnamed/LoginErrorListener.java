/*
 * Base error listener that intercepts two error codes and passes everything else to the subclass
 * hook onErrorResponse0. Code 5004 opens the logout route when Monitor.INSTANCE.enabled is set,
 * launches the login middleware activity at most once per two seconds, then still calls the hook.
 * Code 5005 opens the refresh-token route with a RefreshTokenCallback holding this listener and
 * the error. Both branches find the foreground activity through currentActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.lanrovan.android.loginregistersdk.activity.LrTranseMiddlewareActivity;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * 公用错误码处理，专门处理 登出 和 Token过期的消息；登出及其他的错误交给子类
 */
public abstract class LoginErrorListener extends WacErrorListener {
    public WacRequest request;
    /**
     * Static, so the throttle is shared by every listener instance; starting at 0 lets the first
     * 5004 error launch the login screen.
     */
    public static long lastLoginJumpTime = 0;

    @Override
    public final void onErrorResponse(WacError error) {
        if (error.getErrCode() == 5004) {
            if (Monitor.INSTANCE.enabled) {
                Activity activity = currentActivity();
                if (activity != null) {
                    ToastUtils2.with(activity).openUrl(activity, "nt://sdk-user/logout", new IndexedCallback(3));
                }
            }

            // 两秒内只跳转一次登录页
            long now = System.currentTimeMillis();
            // Example: with a jump at 10000 ms, another 5004 at 11500 ms gives 1500 and starts
            // nothing, while one at 12100 ms gives 2100 and starts the activity again.
            if (now - lastLoginJumpTime > 2000) {
                Intent intent = new Intent(ToastUtils2.getContext(), LrTranseMiddlewareActivity.class);
                // NEW_TASK is needed when the context from ToastUtils2.getContext is not an
                // Activity; without it startActivity throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ToastUtils2.getContext().startActivity(intent);
                lastLoginJumpTime = now;
            }

            this.onErrorResponse0(error);
        } else if (error.getErrCode() == 5005) {
            // If no unpaused activity is found, a 5005 error is dropped: neither the refresh route
            // nor onErrorResponse0 runs.
            Activity activity = currentActivity();
            if (activity != null) {
                ToastUtils2.with(activity).openUrl(
                    activity,
                    "nt://sdk-user/refreshtoken",
                    new RefreshTokenCallback(this, error)
                );
            }
        } else {
            this.onErrorResponse0(error);
        }
    }

    /**
     * 通过反射取得当前未暂停的 Activity
     */
    public static Activity currentActivity() {
        Class activityThreadClass;
        try {
            // ActivityThread and its mActivities map are hidden framework internals, and any
            // reflective failure here is printed and yields null.
            activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke((Object) null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);

            // Returns the first record whose paused flag is false in the map's iteration order, so
            // when several are unpaused, that order decides which one is returned.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Receives every error except 5005, including 5004 after the logout handling above.
     */
    public abstract void onErrorResponse0(WacError error);
}
