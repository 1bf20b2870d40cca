/*
 * Passes an in-process "home page pulled to refresh" signal over LocalBroadcastManager. A subclass
 * is registered with register, send broadcasts the fixed action, and onReceive calls the
 * subclass's onPulled hook when the action matches. Pair each register with unregister to stop
 * delivery; both ignore a null receiver.
 */
package com.finance.sdk.home.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class HomePagePulledRefreshReceiver extends BroadcastReceiver {

    private static final String ACTION_NOTIFY_HOME_PAGE_PULLED_REFRESH = "ACTION_NOTIFY_HOME_PAGE_PULLED_REFRESH";

    public static void register(Context context, HomePagePulledRefreshReceiver receiver) {
        if (receiver == null) {
            return;
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(ACTION_NOTIFY_HOME_PAGE_PULLED_REFRESH));
    }

    public static void send(Context context) {
        Intent intent = new Intent(ACTION_NOTIFY_HOME_PAGE_PULLED_REFRESH);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void unregister(Context context, HomePagePulledRefreshReceiver receiver) {
        if (receiver == null) {
            return;
        }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The analytics helper sees every delivery, including ones whose action does not match.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // The match ignores case, and any other action is dropped without calling onPulled.
        if (!ACTION_NOTIFY_HOME_PAGE_PULLED_REFRESH.equalsIgnoreCase(intent.getAction())) {
            return;
        }
        onPulled();
    }

    public abstract void onPulled();
}
