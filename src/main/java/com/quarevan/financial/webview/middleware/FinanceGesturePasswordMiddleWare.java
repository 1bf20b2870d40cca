/*
 * Decides when to open the gesture lock for webviews, but only when the SDK app id is 41; for any
 * other id both hooks just pass control on. The deactivate hook records the time and sets the
 * pending flag when the app has left the foreground. The activate hook consumes that flag and,
 * after a long enough absence, clears the log-enabled state that gates the lock. Both fields are
 * static, so this state is shared by every webview using the middleware.
 */
package com.quarevan.financial.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewActive;
import com.android.wacai.webview.middleware.IOnWebViewDeActive;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.quarevan.financial.financesdk.FinanceSDK;
import com.lanrovan.android.financelib.tools.PackageUtil;
import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * 手势密码验证
 * 退到后台超过1分钟后回到前台，需要重新验证
 */

public class FinanceGesturePasswordMiddleWare implements IOnWebViewActive, IOnWebViewDeActive {
    /**
     * Millisecond timestamp of the last move to the background; 0 means none is recorded.
     */
    private static long backgroundTime;
    /**
     * Starts true, so the first activation also runs the elapsed-time check, which does nothing
     * while backgroundTime is still 0.
     */
    public static boolean gestureLockPending = true;

    @Override
    public void onWebViewActive(WacWebViewContext context, Stop stop, Next next) {
        boolean isValid = isGesturePasswordScene(context);
        if (!isValid) {
            next.proceed();
            return;
        }

        // 从后台回来且后台停留超过1分钟时，重置解锁状态
        if (gestureLockPending) {
            gestureLockPending = false;
            // Example: going to the background at t=0 and resuming at t=90 s gives 90000 > 60000,
            // so the state is reset. Resuming at 30 s only consumes the pending flag, so the check
            // does not repeat until the next move to the background.
            if (backgroundTime > 0 && Math.abs(backgroundTime - System.currentTimeMillis()) > 60 * 1000) {
                backgroundTime = 0;
                FinanceSDK.setLogEnabled(false);
            }
        }

        // Opens the lock whenever log-enabled is false and debug mode is on, not only right after
        // a reset.
        if (!FinanceSDK.isLogEnabled() && FinanceSDK.isDebugMode()) {
            FinanceSDK.getFinanceCallbackWrap().openGestureLock(context.getWebView().getContext());
        }

        next.proceed();
    }

    @Override
    public void onWebViewDeActive(WacWebViewContext context, Stop stop, Next next) {
        if (!isGesturePasswordScene(context)) {
            next.proceed();
            return;
        }

        if (!PackageUtil.isAppOnForeground(context.getWebView().getContext())) {
            gestureLockPending = true;
            backgroundTime = System.currentTimeMillis();
        }

        next.proceed();
    }

    private boolean isGesturePasswordScene(WacWebViewContext context) {
        if (SDKManager.getInstance().getAppId() != 41) {
            return false;
        }
        return true;
    }
}
