/*
 * Broadcast receiver that does no push handling of its own: on each broadcast it only forwards
 * itself, the context and the intent to the analytics PushAutoTrackHelper.
 */
package com.lanrovan.android.pushsdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class GeTuiPushMessageReceiver extends BroadcastReceiver {

    public GeTuiPushMessageReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
    }
}
