/*
 * Hosts WeChat operations picked by the operation_type extra: 1 authorizes, 2 and 3 share through
 * two different message builders, 4 opens a mini program, and any other value handles an intent
 * coming back from WeChat with the stored WeChat config and then closes. Each branch keeps its
 * handler in wxHandler, which onNewIntent uses to pass WeChat's replies through wxApi.
 * Authorization and mini-program results go to a subscriber taken from AuthStore. Only the auth
 * config is saved with the state, so a rebuilt screen can make a handler and handle its intent
 * again, and onResume closes the screen on a return visit unless an intent was handled.
 */
package com.soltabex.share.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.soltabex.share.MiniExtraData;
import com.soltabex.share.R;

import unnamed.AuthConfig;
import unnamed.AuthStore;
import unnamed.AuthType;
import unnamed.MiniProgramShareEmitter;
import unnamed.ShareRequest;
import unnamed.SubscribeType;
import unnamed.ValueStore;
import unnamed.WeChatAuthAction;
import unnamed.WeChatMessageBuilder;
import unnamed.WxShareHandler;
import unnamed.WxShareMessageBuilder;
import rx.Subscriber;
import rx.Observable;

public class WXBaseActivity extends Activity {

    public WxShareHandler wxHandler;
    public boolean intentHandled; //如果处理了intent，onResume时保持activity的显示
    public boolean resumed; //是否onResume过，如果进程被杀重新启动时未执行过onResume，则不finish

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A rebuilt screen has nothing waiting on it, so it makes a WeChatMessageBuilder from the
        // saved config and handles the launch intent again; a missing config closes it.
        if (savedInstanceState != null) {
            AuthConfig config = (AuthConfig) savedInstanceState.getSerializable("auth_data");
            if (null == config) {
                finish();
                return;
            }
            wxHandler = new WeChatMessageBuilder(this, (AuthConfig) savedInstanceState.getSerializable("auth_data"));
            if (wxHandler.wxApi.handleIntent(getIntent(), wxHandler)) {
                intentHandled = true;
            }
        } else if (getIntent().getIntExtra("operation_type", 0) == 1) {
            WeChatMessageBuilder builder = new WeChatMessageBuilder(this, (AuthConfig) getIntent().getSerializableExtra("auth_data"));
            wxHandler = builder;
            // The auth Observable is subscribed only when a subscriber is waiting, and since
            // create defers its work to subscribe, no request is made otherwise.
            Observable authObserver = Observable.create(new WeChatAuthAction(builder));
            Subscriber awaiting = AuthStore.INSTANCE.takeAuth();
            if (null != awaiting) {
                authObserver.subscribe(awaiting);
            }
        } else if (getIntent().getIntExtra("operation_type", 0) == 2) {
            wxHandler = new WeChatMessageBuilder(this, (AuthConfig) getIntent().getSerializableExtra("auth_data"));
            ShareRequest data = (ShareRequest) getIntent().getSerializableExtra("share_data");
            // Operation 2 builds with WeChatMessageBuilder and 3 with WxShareMessageBuilder from
            // the same share_data; launchShare in ChooseShareActivity sends 2 for WeChat and 3 for
            // moments.
            wxHandler.share(data);
        } else if (getIntent().getIntExtra("operation_type", 0) == 3) {
            wxHandler = new WxShareMessageBuilder(this, (AuthConfig) getIntent().getSerializableExtra("auth_data"));
            ShareRequest data = (ShareRequest) getIntent().getSerializableExtra("share_data");
            wxHandler.share(data);
        } else if (getIntent().getIntExtra("operation_type", 0) == 4) {
            WeChatMessageBuilder builder = new WeChatMessageBuilder(this, (AuthConfig) getIntent().getSerializableExtra("auth_data"));
            wxHandler = builder;
            // The mini-program record comes under MINI_EXTRA_DATA, and its subscriber is removed
            // straight from store.subscribers under the SUBSCRIBES_TYPE_OPEN_MINI key.
            MiniExtraData extraData = (MiniExtraData) getIntent().getSerializableExtra("MINI_EXTRA_DATA");
            Observable openObserver = Observable.create(new MiniProgramShareEmitter(builder, extraData));
            AuthStore store = AuthStore.INSTANCE;
            Subscriber awaiting;
            // Holding the store's monitor makes the read and removal one step with respect to
            // other code that locks the same object.
            synchronized (store) {
                awaiting = (Subscriber) store.subscribers.remove(SubscribeType.SUBSCRIBES_TYPE_OPEN_MINI);
            }
            if (null != awaiting) {
                openObserver.subscribe(awaiting);
            }
        } else {
            // This path reads the WeChat config from ValueStore; when handleIntent returns false a
            // parameter-error toast is shown, and the screen closes in both cases.
            AuthConfig config = (AuthConfig) ValueStore.INSTANCE.configs.get(AuthType.TYPE_WEIXIN);
            wxHandler = new WeChatMessageBuilder(this, config);
            if (!wxHandler.wxApi.handleIntent(getIntent(), wxHandler)) {
                Toast.makeText(this, getString(R.string.cs_error_parameter_message), Toast.LENGTH_SHORT).show();
            }
            finish();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // The new intent is handled first, then the launch intent is handled again, and only that
        // second result sets intentHandled.
        wxHandler.wxApi.handleIntent(intent, wxHandler);
        if (wxHandler.wxApi.handleIntent(getIntent(), wxHandler)) {
            intentHandled = true;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only the config is saved; the share data and operation type are not, which is why a
        // rebuilt screen can only handle its intent again.
        outState.putSerializable("auth_data", getIntent().getSerializableExtra("auth_data"));
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The first onResume only sets resumed; a later one, as when the user comes back from
        // WeChat, closes the screen unless an intent was handled, so share sent, return, second
        // onResume with intentHandled false leads to finish.
        if (resumed && !intentHandled) {
            finish();
        }
        resumed = true;
    }
}
