/*
 * Base receiver that calls onPostListRefresh when it gets an intent whose action matches
 * ACTION_NOTIFY_POST_LIST_REFRESH, ignoring case; subclasses supply the reaction.
 */
package com.evnotia.module.post;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public abstract class NotifyPostListRefreshReceiver extends BroadcastReceiver {
    public static final int defaultValue;

    public abstract void onPostListRefresh();

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Each received intent is handed to the analytics helper before filtering, matching or
        // not.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // Calling equalsIgnoreCase on the constant keeps an intent with a null action from
        // throwing.
        if ("ACTION_NOTIFY_POST_LIST_REFRESH".equalsIgnoreCase(intent.getAction())) {
            this.onPostListRefresh();
        }

    }

    static {
        defaultValue = 0;
    }
}
