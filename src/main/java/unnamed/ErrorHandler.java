package unnamed;

import android.content.Context;

import com.android.lanrovan.webview.utils.HmOSInterceptUtil;

/**
 * Answers of small fire-and-forget requests. kind 0: the HarmonyOS intercept config (kept in the
 * "planck" preferences, read by HmOSInterceptUtil.refreshIntercept); 2: the device report and 3:
 * the coupon deletion, whose answers are not used; 1, 4 and 5: their errors, logged.
 */
public final class ErrorHandler implements rx.functions.Action1 {
    public final int kind;

    public ErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void call(Object value) {
        switch (kind) {
            case 0:
                HmOSInterceptUtil.configFetched = true;
                AppContext.getInstance().getContext().getSharedPreferences("planck", Context.MODE_PRIVATE).edit()
                        .putString("hm_os_intercept_config", (String) value).apply();
                return;
            case 1:
            case 4:
            case 5:
                ((Throwable) value).printStackTrace();
                return;
            default:
        }
    }
}
