package com.quarevan.financial.financesdk.open;

import android.app.Activity;
import android.content.Context;

/**
 * Host-supplied hooks. FinanceCallbackWrap drops these calls while no delegate is set.
 */
public interface FinanceCallback {
    /**
     * SDK初始化回调
     */
    void onInit(Context context);

    /**
     * SDK销毁回调
     */
    void onDestroy(Context context);

    /**
     * 打开理财的链接
     */
    void onOpenUrl(Activity activity, String url);
}
