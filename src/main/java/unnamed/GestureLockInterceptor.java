/*
 * Chain step that, only when the app code is 41, may start GestureActivity with "extra.type" 4
 * before the page continues. On the first pass it resets the static backgroundTime and turns
 * FinanceUtils.debugEnabled off if more than a minute has elapsed. chain.next is called on every
 * path.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.quarevan.financial.activity.GestureActivity;

public final class GestureLockInterceptor implements ResultCallback2, LifecycleListener {
    public static boolean firstRun = true;
    public static long backgroundTime;

    @Override
    public void onResult(WebViewState viewState, Chain chain) {
        if (AppContext.getInstance().getAppCode() != 41) {
            chain.next();
            return;
        }
        if (firstRun) {
            firstRun = false;
            // 60000 ms is 60 s, and Math.abs makes a gap in either direction count. With
            // backgroundTime 90 000 ms away from now, debugEnabled becomes false; at 10 000 ms
            // nothing changes.
            if (backgroundTime > 0 && Math.abs(backgroundTime - System.currentTimeMillis()) > 60000) {
                backgroundTime = 0L;
                FinanceUtils.debugEnabled = false;
            }
        }
        if (!FinanceUtils.debugEnabled && FinanceUtils.statusBarDarkFlag) {
            synchronized (FinanceUtils.class) {
            }
            LockConfig lockConfig = FinanceUtils.defaultBoolHolder;
            Context context = viewState.host.getContext();
            // The lock screen needs a listener on the shared defaultBoolHolder and the stored
            // gesture key 8 equal to "1", ignoring case. The session is marked locked before the
            // activity is started.
            if (lockConfig.listener != null && "1".equalsIgnoreCase(AppUtils2.getStoredGestureKey(8))) {
                GestureSession.INSTANCE.locked = true;
                Intent intent = new Intent(context, GestureActivity.class);
                intent.putExtra("extra.type", 4);
                context.startActivity(intent);
            }
        }
        // The chain continues even after the lock screen has been launched.
        chain.next();
    }

}
