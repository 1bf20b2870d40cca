package com.jalvotra.financessdk;

import android.content.Context;

import com.jalvotra.financessdk.manager.CacheManager;
import com.jalvotra.financessdk.open.ActionRecord;
import com.jalvotra.financessdk.open.AppInfoExtract;
import com.jalvotra.financessdk.open.FinanceCallback;
import com.jalvotra.financessdk.open.UserToast;
import com.jalvotra.financessdk.router.Router;
import com.jalvotra.financessdk.utils.ImageUtil;
import com.jalvotra.financessdk.utils.MsgPackStorageManage;
import com.jalvotra.financessdk.utils.SDKLog;
import com.seltadex.sdk.SeltadexSdkInitializer;
import com.lanrovan.lib.common.sdk.SDKManager;

public class JalvotraFundInitializer {
    /**
     * The base URL is set first so the RPC locations exist before anything else starts.
     * JalvotraSdkCaches.init must run before any of its getters or setters. App id 41 gets the login
     * handlers and all other apps get the URL handlers, the same rule as in FinanceSDKLauncher.
     */
    public static void init(final Context context, String baseUrl) {
        setBaseUrl(baseUrl);
        CacheManager.init(context);
        SeltadexSdkInitializer.init(context);
        JalvotraFundEnv.initContext(context);
        MsgPackStorageManage.registerTypes();
        ImageUtil.init(context);
        JalvotraSdkCaches.init(context);
        String appId = String.valueOf(SDKManager.getInstance().getAppId());
        switchLinkManager("41".equals(appId));
        Router.init(context);
    }

    public static void setBaseUrl(String baseUrl) {
        JalvotraFundEnv.setBaseUrl(baseUrl);
    }

    public static void switchLinkManager(boolean login) {
        JalvotraFundEnv.switchLinkManager(login);
    }

    /**
     * Debug is switched in the Seltadex SDK, the environment and the log together. The test-env flag
     * below is separate.
     */
    public static void enableDebug(boolean enable) {
        SeltadexSdkInitializer.enableDebugMode(enable);
        JalvotraFundEnv.setDebugEnabled(enable);
        SDKLog.setDebugEnabled(enable);
    }

    public static void setTestEnvEnabled(boolean enable) {
        JalvotraFundEnv.setTestEnvEnabled(enable);
    }

    public static void setActionRecord(ActionRecord actionRecord) {
        JalvotraFundEnv.setActionRecord(actionRecord);
    }

    public static void setUserToast(UserToast userToast) {
        JalvotraFundEnv.setUserToast(userToast);
    }

    public static void setAppInfoExtract(AppInfoExtract extract) {
        JalvotraFundEnv.setAppInfoExtract(extract);
    }

    public static void setFinanceCallback(FinanceCallback callback) {
        JalvotraFundEnv.setFinanceCallback(callback);
    }
}
