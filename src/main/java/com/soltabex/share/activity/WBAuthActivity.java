/*
 * Hosts a Weibo authorization. On a fresh start it builds a WeiboHandler from the auth_data
 * config, takes the waiting subscriber from AuthStore and subscribes an AuthSubscriber that wraps
 * it to a DispatchingAction on the handler. The SSO result comes back through onActivityResult,
 * which passes it to the handler's SSO handler and then drops both.
 */
package com.soltabex.share.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AuthConfig;
import unnamed.AuthStore;
import unnamed.DispatchingAction;
import unnamed.AuthSubscriber;
import unnamed.WeiboHandler;
import rx.Subscriber;
import rx.Observable;

public class WBAuthActivity extends Activity {
    public WeiboHandler authHandler;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The handler and its SSO handler are cleared after the first result, so any later
        // activity result is ignored.
        if (authHandler != null) {
            if (authHandler.ssoHandler != null) {
                authHandler.ssoHandler.authorizeCallback(this, requestCode, resultCode, data);
                authHandler.ssoHandler = null;
            }
            authHandler = null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen rebuilt from saved state has no handler, so it only shows a toast asking the
        // user to turn off the developer option that does not keep activities.
        if (savedInstanceState == null) {
            AuthConfig authConfig = (AuthConfig) getIntent().getSerializableExtra("auth_data");
            authHandler = new WeiboHandler(this, authConfig);
            Subscriber awaiting = AuthStore.INSTANCE.takeAuth();
            Observable.create(new DispatchingAction(authHandler, 13))
                .subscribe(new AuthSubscriber(5, this, awaiting));
        } else {
            Toast.makeText(this, "请关闭设置->开发者选项->不保留活动", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
