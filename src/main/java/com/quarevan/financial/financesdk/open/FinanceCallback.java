/*
 * Hooks the host supplies to the SDK. UrlDispatchEvent hands any URL it does not handle itself to
 * onOpenUrl through FinanceSDK.
 */
package com.quarevan.financial.financesdk.open;

import android.app.Activity;
import android.content.Context;

public interface FinanceCallback {
    /**
     * 登录态失效回调
     */
    void onTokenFailure(Context context);

    /**
     * 打开手势密码
     */
    void openGestureLock(Context context);

    /**
     * 打开理财的链接
     */
    void onOpenUrl(Activity activity, String url);
}
