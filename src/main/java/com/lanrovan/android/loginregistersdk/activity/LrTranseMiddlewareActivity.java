package com.lanrovan.android.loginregistersdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.ActionCallback;
import unnamed.ToastUtils2;

/**
 * Has no UI of its own: it opens the login route and finishes in the same onCreate.
 */
public class LrTranseMiddlewareActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ActionCallback argument 4 is passed as given.
        ToastUtils2.with(this).open(this, "nt://sdk-user/login", new ActionCallback(4));
        finish();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
