/*
 * Forwards an incoming link's data URI to LaunchActivity, then closes itself without a transition.
 */
package com.quarevan.financial.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Objects;

/**
 * 接收链接
 * 自定义链接跳转最终是跳到LaunchActivity
 */
public final class TempActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        Objects.toString(uri);
        Intent intent = new Intent(this, LaunchActivity.class);
        intent.setData(uri);
        // CLEAR_TOP reuses an existing LaunchActivity in the task and removes the activities above
        // it, instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
        this.finish();
        // Zero animations keep the forwarding screen from being seen.
        this.overridePendingTransition(0, 0);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New intents delivered to this activity are passed to the push analytics helper.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
