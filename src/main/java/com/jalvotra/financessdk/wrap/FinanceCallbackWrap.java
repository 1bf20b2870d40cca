/*
 * Relays each request the SDK makes of its host app to a FinanceCallback set through setCallback.
 * While none is set, every call is silently dropped, so any IRequestActionListener passed in is
 * never called back. requestLogin and share add no host methods of their own: they ride on
 * requestAction and requestActionWithParam.
 */
package com.jalvotra.financessdk.wrap;

import android.app.Activity;
import android.content.Context;

import com.jalvotra.financessdk.open.FinanceCallback;
import com.jalvotra.financessdk.open.IRequestActionListener;

public class FinanceCallbackWrap implements FinanceCallback{

    /**
     * Null until setCallback runs; it may be replaced at any time, which affects only later calls.
     */
    private FinanceCallback callback;

    public void setCallback(FinanceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void requestAction(Context context, IRequestActionListener listener) {
        if (callback != null) {
            callback.requestAction(context, listener);
        }
    }

    @Override
    public void requestActionWithParam(Context context, String param, IRequestActionListener listener) {
        if (callback != null) {
            callback.requestActionWithParam(context, param, listener);
        }
    }

    @Override
    public void initSdk(Context context) {
        if (callback != null) {
            callback.initSdk(context);
        }
    }

    @Override
    public void logout(Context context) {
        if (callback != null) {
            callback.logout(context);
        }
    }

    @Override
    public void openUrl(Activity activity ,String url) {
        if (callback != null) {
            callback.openUrl(activity, url);
        }
    }

    /**
     * Asks the host to sign the user in: the same request as requestAction, which fetches the
     * token requests need.
     */
    public void requestLogin(Context context, IRequestActionListener listener) {
        requestAction(context, listener);
    }

    /** Asks the host to share what the link names: the host takes it as an action URL. */
    public void share(Activity activity, String url, IRequestActionListener listener) {
        // The Activity serves as the Context and the URL becomes the action parameter, so without
        // a callback the share is dropped like any other action.
        requestActionWithParam(activity, url, listener);
    }

    @Override
    public void onTokenFailure(Activity activity) {
        if (callback != null) {
            callback.onTokenFailure(activity);
        }
    }

    @Override
    public void requestLocalPassword(Activity activity) {
        if (callback != null) {
            callback.requestLocalPassword(activity);
        }
    }
}
