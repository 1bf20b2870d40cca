/*
 * Carries tab-switch requests inside the app through LocalBroadcastManager, so the broadcasts stay
 * within this process. sendSwitchTab posts the action with an integer tab type. A subclass
 * registered through register receives it, and onReceive maps the number to a MainActivity
 * fragment type and calls the subclass's switchTab. Each registration should be paired with
 * unregister on the same receiver instance.
 */
package com.quarevan.financial.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quarevan.financial.activity.MainActivity;

public abstract class NotifySwitchTabPageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is matched without regard to case, and any other action is ignored.
        if (!"ACTION_NOTIFY_SWITCH_TAB_PAGE".equalsIgnoreCase(intent.getAction())) {
            return;
        }
        MainActivity.FragmentType type = MainActivity.FragmentType.RECOMMEND;
        int tabType = intent.getIntExtra("EXTRA_TAB_TYPE", 0);
        // 1, 2 and 3 map to market, discovery and fund. 0, a missing extra or any other number
        // falls back to recommend.
        switch (tabType) {
            case 1:
                type = MainActivity.FragmentType.MARKET;
                break;
            case 2:
                type = MainActivity.FragmentType.DISCOVERY;
                break;
            case 3:
                type = MainActivity.FragmentType.FUND;
                break;
            case 0:
            default:
                type = MainActivity.FragmentType.RECOMMEND;
                break;
        }

        switchTab(type);
    }

    public static void sendSwitchTab(Context context, int tabType) {
        Intent intent = new Intent("ACTION_NOTIFY_SWITCH_TAB_PAGE");
        intent.putExtra("EXTRA_TAB_TYPE", tabType);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void register(Context context, NotifySwitchTabPageReceiver receiver) {
        // A null receiver is ignored rather than passed on.
        if (receiver == null) {
            return;
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("ACTION_NOTIFY_SWITCH_TAB_PAGE"));
    }

    public static void unregister(Context context, NotifySwitchTabPageReceiver receiver) {
        if (receiver == null) {
            return;
        }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    protected abstract void switchTab(MainActivity.FragmentType type);
}
