package com.lanrovan.sdk.bindacc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.lib.link.Processor;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.result.IntentResultData;
import com.lanrovan.lib.link.result.ResultData;
import com.lanrovan.lib.link.vo.TDChooseBindData;
import com.lanrovan.sdk.bindacc.app.activity.SelectBindAccountActivity;
import com.lanrovan.sdk.bindacc.config.BAALink;
import com.lanrovan.sdk.bindacc.protocol.BAAMsgPackRemoteClient;
import com.lanrovan.sdk.bindacc.protocol.BAARemoteClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry of the bind-accounts SDK: the host starts it with {@link #init}, giving the signed-in
 * user and the server addresses; the SDK's screens and loaders read them from here.
 */
public final class BAASDK {

    /** What the host tells the SDK about the user and the device. */
    public interface Config {
        long getUid();

        String getAccessToken();

        boolean isLogin();

        String getPushId();

        String getSdcardId();
    }

    /** Told each time the SDK has opened a host screen through a link. */
    public interface LinkCallback {
        void onLinkJumped(Activity activity);
    }

    /** Host overrides of the choose-bind screen; a null field leaves the link's own value. */
    public static class BindOptions {
        public Boolean showEmail;
        public Boolean onlyBank;
        public Boolean onlyBroker;
        public Boolean showProvidentFund;
    }

    private static final BAASDK INSTANCE = new BAASDK();

    private static Config config;
    private static boolean testEnv;
    private static BindOptions bindOptions;
    private static LinkCallback linkCallback = new LinkCallback() {
        @Override
        public void onLinkJumped(Activity activity) {
        }
    };
    private static final List<Activity> activities = new ArrayList<>();
    private static final BAARemoteClient remoteClient = new BAARemoteClient();
    private static final BAAMsgPackRemoteClient msgPackRemoteClient = new BAAMsgPackRemoteClient();

    private BAASDK() {
    }

    /**
     * Starts the SDK: keeps the context and the host's config, points the JSON client at
     * jsonBaseUrl and the MessagePack client at msgPackBaseUrl (null keeps a client's default),
     * and registers the SDK's own screen link, lanrovan://choose_bind.
     */
    public static void init(Context context, Config hostConfig, boolean isTestEnv,
                            String jsonBaseUrl, String msgPackBaseUrl) {
        AppContextStatic.setContext(context);
        config = hostConfig;
        testEnv = isTestEnv;
        remoteClient.setBaseUrl(jsonBaseUrl);
        msgPackRemoteClient.setBaseUrl(msgPackBaseUrl);
        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context ctx, String url, Object params) {
                Intent intent = new Intent(ctx, SelectBindAccountActivity.class);
                if (params instanceof TDChooseBindData) {
                    intent.putExtra("_eKLinkData_", (TDChooseBindData) params);
                }
                return new IntentResultData(intent);
            }
        }, "choose_bind", "lanrovan");
        BAALink.checkRegisteredLinks();
    }

    public static BAASDK getInstance() {
        return INSTANCE;
    }

    public long getUid() {
        return config.getUid();
    }

    public String getAccessToken() {
        return config.getAccessToken();
    }

    public static Config getConfig() {
        return config;
    }

    public static boolean isTestEnv() {
        return testEnv;
    }

    public static BindOptions getBindOptions() {
        return bindOptions;
    }

    public static void setBindOptions(BindOptions options) {
        bindOptions = options;
    }

    public static LinkCallback getLinkCallback() {
        return linkCallback;
    }

    public static void setLinkCallback(LinkCallback callback) {
        if (callback != null) {
            linkCallback = callback;
        }
    }

    /** The SDK screens still open. */
    public static List<Activity> getActivityManager() {
        return activities;
    }

    /** Client of the JSON endpoints (/api/*). */
    public static BAARemoteClient getRemoteClient() {
        return remoteClient;
    }

    /** Client of the MessagePack endpoints. */
    public static BAAMsgPackRemoteClient getMsgPackRemoteClient() {
        return msgPackRemoteClient;
    }
}
