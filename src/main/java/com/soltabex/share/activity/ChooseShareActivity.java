/*
 * Shows a grid of share platforms and starts the share flow of the platform the user picks.
 * openShareDialog fills a ShareRequest, parks a listener subscriber in AuthStore.INSTANCE and
 * starts this activity with the config list and the request as Intent extras; onCreate reads them
 * back and builds one grid cell per config from the static label and icon table. launchShare sends
 * one config to the WeChat entry activity, WBShareActivity or a QQ session. Tapping the background
 * or pressing back takes the parked subscriber and completes it, which ShareListenerSubscriber
 * reports as a cancel when no result came first.
 */
package com.soltabex.share.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.tauth.Tencent;
import com.soltabex.share.R;
import com.soltabex.share.data.ShareData;
import com.soltabex.share.listener.HandlerWCShareListener;
import com.soltabex.share.listener.IWCShareListener;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AuthConfig;
import unnamed.AuthConfigImpl;
import unnamed.AuthResult;
import unnamed.AuthStore;
import unnamed.AuthType;
import unnamed.ItemClickListener;
import unnamed.NoOpUiListener;
import unnamed.QqAuthSession;
import unnamed.ShareChannelItem;
import unnamed.ShareRequest;
import rx.Subscriber;
import rx.Observer;

public class ChooseShareActivity extends Activity implements View.OnClickListener {

    /**
     * Config list read from the auth_data extra; onCreate casts each element to AuthConfig.
     */
    public ArrayList authInfos;
    public ShareRequest shareData;
    /**
     * Maps each of the five AuthType values to its label and icon resources; onCreate reads an
     * entry for every config it is given and expects one to exist.
     */
    public static final HashMap itemResources = new HashMap();

    static {
        itemResources.put(AuthType.TYPE_WEIXIN, new ShareChannelItem(R.string.cs_weixin, R.drawable.cs_ico_weixin_share_btn));
        itemResources.put(AuthType.TYPE_WEIXIN_CIRCLE, new ShareChannelItem(R.string.cs_friend, R.drawable.cs_ico_friend_share_btn));
        itemResources.put(AuthType.TYPE_SINA_WEIBO, new ShareChannelItem(R.string.cs_sinaWB, R.drawable.cs_ico_sina_share_btn));
        itemResources.put(AuthType.TYPE_QQ, new ShareChannelItem(R.string.cs_QQ, R.drawable.cs_ico_qq_share_btn));
        itemResources.put(AuthType.TYPE_QQ_ZONE, new ShareChannelItem(R.string.cs_kongjian, R.drawable.cs_ico_kongjian_share_btn));
    }

    /**
     * WeChat and moments start the package's .wxapi.WXEntryActivity with operation_type 2 and 3,
     * the keys WXBaseActivity reads; Weibo starts WBShareActivity with the same two extras; QQ and
     * QQ zone share through a QqAuthSession built with 0 or 1; any other type does nothing.
     */
    public static void launchShare(Activity activity, AuthConfig config, ShareRequest data) {
        switch (config.getType()) {
            case TYPE_WEIXIN: {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(activity.getPackageName(), activity.getPackageName() + ".wxapi.WXEntryActivity"));
                intent.putExtra("auth_data", config);
                intent.putExtra("share_data", data);
                intent.putExtra("operation_type", 2);
                activity.startActivity(intent);
                break;
            }
            case TYPE_WEIXIN_CIRCLE: {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(activity.getPackageName(), activity.getPackageName() + ".wxapi.WXEntryActivity"));
                intent.putExtra("auth_data", config);
                intent.putExtra("share_data", data);
                intent.putExtra("operation_type", 3);
                activity.startActivity(intent);
                break;
            }
            case TYPE_SINA_WEIBO: {
                Intent intent = new Intent(activity, WBShareActivity.class);
                intent.putExtra("share_data", data);
                intent.putExtra("auth_data", config);
                activity.startActivity(intent);
                break;
            }
            case TYPE_QQ:
                new QqAuthSession(activity, config, 0).share(data);
                break;
            case TYPE_QQ_ZONE:
                new QqAuthSession(activity, config, 1).share(data);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the grid for share data of the platform API (WCShareController.openShareDialog) with
     * the channels AuthConfigImpl registers. The listener hears the outcome under that API's
     * platform codes (12 WeChat, 13 moments, 3 Weibo, 7 QQ); closing the grid cancels.
     */
    public static void openShareDialog(Activity activity, ShareData shareData, IWCShareListener shareListener) {
        ShareRequest request = new ShareRequest();
        request.description = shareData.getContent();
        request.url = shareData.getUrl();
        // The image is passed as a local file path rather than a URL, and no title is set on the
        // request.
        request.image = shareData.getLocalImagePath();
        // QQ zone is not offered here, so the grid shows four cells even though itemResources has
        // five entries.
        ArrayList configs = new ArrayList();
        configs.add(AuthConfigImpl.getInstance(AuthType.TYPE_WEIXIN));
        configs.add(AuthConfigImpl.getInstance(AuthType.TYPE_WEIXIN_CIRCLE));
        configs.add(AuthConfigImpl.getInstance(AuthType.TYPE_SINA_WEIBO));
        configs.add(AuthConfigImpl.getInstance(AuthType.TYPE_QQ));
        // The listener subscriber is stored before the grid starts, so whichever screen ends the
        // flow can take it from AuthStore.
        AuthStore.INSTANCE.setAuth(new ShareListenerSubscriber(new HandlerWCShareListener(shareListener)));
        Intent intent = new Intent(activity, ChooseShareActivity.class);
        intent.putExtra("auth_data", configs);
        intent.putExtra("share_data", request);
        activity.startActivity(intent);
    }

    /** Turns the grid's stream (a result, then the end) into IWCShareListener calls. */
    static final class ShareListenerSubscriber extends Subscriber {
        final IWCShareListener listener;
        /**
         * Set by onNext or onError so that onCompleted reports a cancel only when nothing came
         * before it.
         */
        boolean answered;

        ShareListenerSubscriber(IWCShareListener listener) {
            this.listener = listener;
        }

        /**
         * Any other type, QQ zone included, gives 0.
         */
        static int platformCode(AuthType type) {
            switch (type) {
                case TYPE_WEIXIN:
                    return 12;
                case TYPE_WEIXIN_CIRCLE:
                    return 13;
                case TYPE_SINA_WEIBO:
                    return 3;
                case TYPE_QQ:
                    return 7;
                default:
                    return 0;
            }
        }

        @Override
        public void onNext(Object t) {
            answered = true;
            // The item is cast to AuthResult; a result with no type reports code 0.
            AuthType type = ((AuthResult) t).getAuthType();
            listener.onSuccess(type == null ? 0 : platformCode(type));
        }

        @Override
        public void onError(Throwable th) {
            answered = true;
            // The error code passed on is 0 in every case, so only the message tells failures
            // apart.
            listener.onError(th.getMessage(), 0);
        }

        @Override
        public void onCompleted() {
            if (!answered) {
                listener.onCancel(0);
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // A tap on the root view around the grid closes the screen and completes the stored
        // subscriber with no result, which the listener subscriber turns into onCancel; with
        // nothing stored the screen just closes.
        if (view.getId() == R.id.rootView) {
            finish();
            Observer observer = AuthStore.INSTANCE.takeAuth();
            if (null != observer) {
                observer.onCompleted();
            }
        }
        // The click is reported to analytics for every view, not only the root.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the QQ SDK's own screens are handed to Tencent so its flow can finish; the
        // listener given is a NoOpUiListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, new NoOpUiListener());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_share_activity);
        // A missing auth_data extra leaves authInfos null and the grid empty.
        authInfos = (ArrayList) getIntent().getSerializableExtra("auth_data");
        shareData = (ShareRequest) getIntent().getSerializableExtra("share_data");
        findViewById(R.id.rootView).setOnClickListener(this);
        GridView gridView = (GridView) findViewById(R.id.gridView);
        ArrayList data = new ArrayList();
        if (null != authInfos) {
            for (Object authInfo : authInfos) {
                // Cells are added in the order of authInfos, each one built from the itemResources
                // entry for that config's type.
                ShareChannelItem channelItem = (ShareChannelItem) itemResources.get(((AuthConfig) authInfo).getType());
                HashMap<String, Object> map = new HashMap<>();
                map.put("itemImage", channelItem.iconRes);
                map.put("itemText", this.getString(channelItem.textRes));
                data.add(map);
            }
        }
        SimpleAdapter adapter = new SimpleAdapter(this,
            data, R.layout.choose_share_item,
            new String[] {"itemImage", "itemText"},
            new int[] {R.id.itemImage, R.id.itemText});
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ItemClickListener(this, 2));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back completes the stored subscriber as a cancel before the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Observer observer = AuthStore.INSTANCE.takeAuth();
            if (null != observer) {
                observer.onCompleted();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
