/*
 * Runs a Weibo share and turns the SDK's callback into a result for the subscriber waiting in
 * AuthStore. On a fresh start with an auth_data config it builds a WeiboHandler, stores the
 * waiting subscriber again wrapped in a FinishingSubscriber, and starts the share. The SDK's
 * answer arrives through onActivityResult or onNewIntent, which pass the intent to the handler's
 * share handler with this activity as the callback. onComplete emits a Weibo-typed AuthResult and
 * then completes, onCancel only completes, and onError signals an error; with no stored subscriber
 * each of them closes the screen instead.
 */
package com.soltabex.share.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

import unnamed.AuthConfig;
import unnamed.AuthResult;
import unnamed.AuthStore;
import unnamed.AuthType;
import unnamed.FinishingSubscriber;
import unnamed.ShareRequest;
import unnamed.WeiboHandler;
import rx.Subscriber;
import rx.Observer;

public class WBShareActivity extends Activity implements WbShareCallback {
    public WeiboHandler shareHandler;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareHandler.wbShareHandler != null) {
            shareHandler.wbShareHandler.doResultIntent(data, this);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && shareHandler != null) {

            Intent intent = getIntent();
            if (shareHandler.wbShareHandler != null) {
                shareHandler.wbShareHandler.doResultIntent(intent, this);
            }
        } else if (getIntent().getSerializableExtra("auth_data") == null) {
            // Without an auth_data config there is nothing to share, so the screen closes at once.
            finish();
        } else {
            shareHandler = new WeiboHandler(this, (AuthConfig) getIntent().getSerializableExtra("auth_data"));
            AuthStore store = AuthStore.INSTANCE;
            Subscriber awaiting = store.takeAuth();
            // The wrapper is stored before the share starts so the SDK callbacks below can take
            // it; it gets this activity and the original subscriber, which may be null.
            store.setAuth(new FinishingSubscriber(this, awaiting));
            shareHandler.share((ShareRequest) getIntent().getSerializableExtra("share_data"));
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        if (shareHandler.wbShareHandler != null) {
            shareHandler.wbShareHandler.doResultIntent(intent, this);
        }
    }

    @Override
    public final void onCancel() {
        // A cancel completes without a result, so a subscriber that watches for a result sees
        // none.
        Observer observer = AuthStore.INSTANCE.takeAuth();
        if (null != observer) {
            observer.onCompleted();
        } else {
            finish();
        }
    }

    @Override
    public final void onError(UiError error) {
        Observer observer = AuthStore.INSTANCE.takeAuth();
        if (null != observer) {
            // The UiError details are dropped; the subscriber gets a Throwable with no message.
            observer.onError(new Throwable());
        } else {
            finish();
        }
    }

    @Override
    public final void onComplete() {
        Observer observer = AuthStore.INSTANCE.takeAuth();
        AuthResult result = new AuthResult();
        // The result is tagged as Weibo and delivered by onNext followed by onCompleted, in that
        // order.
        result.setAuthType(AuthType.TYPE_SINA_WEIBO);
        if (null != observer) {
            observer.onNext(result);
            observer.onCompleted();
        } else {
            finish();
        }
    }
}
