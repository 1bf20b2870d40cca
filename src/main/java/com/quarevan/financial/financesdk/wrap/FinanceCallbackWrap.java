package com.quarevan.financial.financesdk.wrap;

import android.app.Activity;
import android.content.Context;

import com.quarevan.financial.financesdk.open.FinanceCallback;

/**
 * Calls are forwarded only when a delegate is set. Otherwise token-failure, gesture-lock and open-URL calls are
 * silently dropped.
 */
public class FinanceCallbackWrap implements FinanceCallback{
    private FinanceCallback delegate;

    /**
     * Passing null returns to dropping every call.
     */
    public void setDelegate(FinanceCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onTokenFailure(Context context) {
        if(delegate != null){
            delegate.onTokenFailure(context);
        }
    }

    @Override
    public void openGestureLock(Context context) {
        if(delegate != null){
            delegate.openGestureLock(context);
        }
    }

    @Override
    public void onOpenUrl(Activity activity, String url) {
        if(delegate != null){
            delegate.onOpenUrl(activity, url);
        }
    }


}
