package com.quarevan.financial;

import android.app.Application;
import android.content.Context;

import com.android.lanrovan.webview.WebViewSDKLauncher;
import com.finance.asset.FinanceAssetLauncher;
import com.finance.home.presentation.FinanceHomeLauncher;
import com.finance.sdk.home.SdkWcbHomeLauncher;
import com.lanrovan.android.auth.AuthSDKLauncher;
import com.lanrovan.android.neutronbridge.NeutronBridgeLauncher;
import com.lanrovan.android.pushsdk.PushSDKLauncher;
import com.mellebex.SdkWcbInvestLauncher;
import com.jalvotra.financessdk.FinanceSDKLauncher;
import com.lanrovan.android.creditguardsdk.CgApplication;
import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.JalvotraFundInitializer;
import com.jalvotra.financessdk.util.UtlPreferences;
import com.lanrovan.android.configsdk.ScheduleConfigSDK;
import com.lanrovan.android.financelib.tools.CacheManager;
import com.lanrovan.datacafe.DataCafe;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.orhanobut.hawk.Hawk;
import com.quarevan.financial.app.UrlCenter;
import com.quarevan.financial.dev.DevUtil;
import com.quarevan.financial.impl.ActionRecordImp;
import com.quarevan.financial.impl.AppInfoExtractImp;
import com.quarevan.financial.impl.BindAccountConfigImpl;
import com.quarevan.financial.impl.CreditGuardCallbackImpl;
import com.quarevan.financial.impl.CreditGuardEnvCallbackImpl;
import com.quarevan.financial.impl.FinanceCallbackImp;
import com.quarevan.financial.impl.FinanceHostInfoExtractor;
import com.quarevan.financial.impl.FinanceHostInfoUpdater;
import com.quarevan.financial.impl.ServiceWindowBridgeImp;
import com.quarevan.financial.impl.UserToastActuatorImp;
import com.lanrovan.sdk.bindacc.BAASDK;
import com.lanrovan.treasuresdk.ServiceWindowSDK;
import com.quavovia.task.ITaskCallback;
import com.quavovia.task.Response;
import com.quavovia.task.Task;
import com.quavovia.task.TaskProcessor;

import unnamed.ApplicationLifecycleCallback;
import unnamed.EmptyRunnable;
import unnamed.FrescoHelper;
import unnamed.HostLifecycleProvider;
import unnamed.PrefsUtils;

/**
 * Starts the app's SDKs; FinanceApp.onCreate reaches init(Context) by reflection. Once the user
 * has agreed to the privacy policy (at the consent on the guide or login screen, or earlier for a
 * returning user): initBusinessSdk, initOnSplashPage, initOnMainPage; the main screen runs
 * initOnMainPage and initActivateTask on each create.
 */
public final class SdkInitHelperNew {
    private static Context appContext;
    private static DataCafe dataCafe;
    private static final java.util.List<ApplicationLifecycleCallback> LAUNCHER_CALLBACKS = new java.util.ArrayList<>();
    /** The fund SDK's host callback, started in initOnSplashPage; it hears each sign-in and sign-out. */
    private static HostLifecycleCallback fundCallback;

    private SdkInitHelperNew() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        // the in-house SDKs (SDKManager and those built on it) read the app's context from here
        AppContextStatic.setContext(appContext);
        // and the older fund SDK's layer (its screens, tasks and database) from its Frame
        com.quavovia.Frame.setAppContext(appContext);
        // the host's market channel and app id (platform 41, as Frame.platform) for the in-house SDKs
        SDKManager.getInstance().init("", 41);
        // the signed-in user and the environment, and the handler of session errors, as the SDKs ask for them
        SDKManager.getInstance().setHostInfoExtractor(new FinanceHostInfoExtractor());
        SDKManager.getInstance().setHostInfoUpdater(new FinanceHostInfoUpdater());
        // module storage (downloads, bundles) lives under the config SDK's folders
        ScheduleConfigSDK.init(appContext);
        // the finance modules' cache (guide flag, gesture lock, notices) and the Hawk store (hive configs)
        CacheManager.init(appContext);
        EmptyRunnable.initialize(appContext);
        Hawk.init(appContext).build();
        // the servers the host names (finance.host: one base URL for every backend), else the release hosts
        String host = System.getProperty("finance.host");
        if (host != null && !host.isEmpty()) {
            UrlCenter.useHost(host);
        }
        // the modules' launchers: each module starts with the host's info (as the fund SDK's
        // launcher does on the splash page) and later hears of sign-in and sign-out
        for (HostLifecycleProvider launcher : new HostLifecycleProvider[]{
                new com.quarevan.financial.financesdk.FinanceSDKLauncher(), new FinanceHomeLauncher(),
                new FinanceAssetLauncher(), new SdkWcbHomeLauncher(), new SdkWcbInvestLauncher(),
                new WebViewSDKLauncher(), new NeutronBridgeLauncher(), new AuthSDKLauncher(), new PushSDKLauncher(), new com.teldatro.wax.FundWaxLauncher()}) {
            ApplicationLifecycleCallback callback = launcher.getHostLifecycleCallback();
            callback.onStart((Application) appContext, SDKManager.getInstance().getHostInfoExtractor(),
                    SDKManager.getInstance().getHostInfoUpdater());
            callback.onPostStart((Application) appContext);
            LAUNCHER_CALLBACKS.add(callback);
        }
        // the wcb home SDK's sites (its home tab), from the app's hosts
        SdkWcbHomeLauncher.setHosts(UrlCenter.apiHost, UrlCenter.financeHost, UrlCenter.aetherHost,
                UrlCenter.fundHost, UrlCenter.fundWebHost, UrlCenter.userHost);
        // the app's image pipeline (Fresco), for the drawee views of the forum and picture screens
        FrescoHelper.init(appContext);
        // the service window (treasure chest) with the app's bridge (on the app's basic host)
        ServiceWindowSDK.init(appContext, new ServiceWindowBridgeImp(new AppInfoExtractImp()));
        // the bind-accounts SDK: the signed-in user and the device, and the app's API host
        BAASDK.init(appContext, new BindAccountConfigImpl(), !DevUtil.isProdEnv(), UrlCenter.apiHost,
                UrlCenter.apiHost);
        // the card guard: the signed-in user and the app's pages, and its servers
        CgApplication.init(appContext, new CreditGuardCallbackImpl());
        CgApplication.setEnvCallback(new CreditGuardEnvCallbackImpl());
        // the app's link table (trade records, tabs, forum home); the fund SDK registers its own hosts after it
        com.quarevan.financial.util.RouteUtil.registerUrlRoutes();
        // a user who agreed to the privacy policy earlier: the business SDKs start as after the consent
        if (PrefsUtils.getSharedPrefs(null).getBoolean("isAgreePrivacyPolicy", false)) {
            initBusinessSdk(appContext);
            initOnSplashPage();
            initOnMainPage();
        }
    }

    /** The signed-in user changed (true: signed in, false: signed out): the modules' launchers hear of it. */
    public static void notifyLaunchers(boolean logon) {
        for (ApplicationLifecycleCallback callback : LAUNCHER_CALLBACKS) {
            if (logon) {
                callback.onUserLogon();
            } else {
                callback.onUserLogout();
            }
        }
        if (fundCallback != null && logon) {
            fundCallback.onLogin();
        } else if (fundCallback != null) {
            fundCallback.onLogout();
        }
    }

    /** The app's config store; HiveManager keeps the bundled hive configs in its cache. */
    public static synchronized DataCafe getDataCafe() {
        if (dataCafe == null) {
            dataCafe = DataCafe.builder().baseUrl(JalvotraFundEnv.getBaseUrl()).build();
        }
        return dataCafe;
    }

    /**
     * The business SDKs: the fund SDK, on the base URL set for it (JalvotraFundInitializer.setBaseUrl);
     * the app's JS bridge calls for web pages and the web view's offline H5 packages.
     */
    public static void initBusinessSdk(Context context) {
        appContext = context.getApplicationContext();
        JalvotraFundInitializer.init(appContext, JalvotraFundEnv.getBaseUrl());
        // the app's hooks the fund SDK (and its older copy) ask: login, token failure, links, gesture lock
        FinanceCallbackImp financeCallback = new FinanceCallbackImp();
        JalvotraFundInitializer.setFinanceCallback(financeCallback);
        com.quarevan.financial.financesdk.FinanceSDK.getFinanceCallbackWrap().setDelegate(financeCallback);
        // the app's toast and action records; the older SDK copy records through the same object
        JalvotraFundInitializer.setUserToast(new UserToastActuatorImp());
        ActionRecordImp actionRecord = new ActionRecordImp();
        JalvotraFundInitializer.setActionRecord(actionRecord);
        com.quarevan.financial.financesdk.FinanceSDK.getActionRecord().setDelegate(actionRecord);
        com.quarevan.financial.webview.JsCallHandlerRegister.registerHandlers();
        unnamed.H5Manager.INSTANCE.init();
    }

    /** The fund SDK's host callback: the host's info and, for this app (41), its login link handlers. */
    public static void initOnSplashPage() {
        SDKManager sdk = SDKManager.getInstance();
        fundCallback = new FinanceSDKLauncher().getLifecycleCallback();
        fundCallback.onInit((Application) appContext, sdk.getHostInfoExtractor(), sdk.getHostInfoUpdater());
    }

    /**
     * Push messages ("lanrovan://handleNotification") are shown as notifications from here on.
     * PushManager is reached by name, as FinanceApp reaches this class; without it there is no
     * push handling.
     */
    public static void initOnMainPage() {
        try {
            Class.forName("com.quarevan.financial.push.PushManager").getMethod("register", Context.class)
                    .invoke(null, appContext);
        } catch (ReflectiveOperationException e) {
            android.util.Log.w("SdkInitHelperNew", "no push handling", e);
        }
    }

    /** Reports this install's activation once; the time is kept when the server accepts it. */
    public static void initActivateTask() {
        final Context context = appContext;
        if (UtlPreferences.ReadPreference(context, "activate_time", 0L) > 0) {
            return;
        }
        TaskProcessor.getInstance().createActivateTask(new ITaskCallback() {
            @Override
            public void onStart(Task task) {
            }

            @Override
            public boolean onFinish(Task task, Response response) {
                if (response != null && response.isSucceed()) {
                    UtlPreferences.WritePreference(context, "activate_time", System.currentTimeMillis() / 1000);
                    return true;
                }
                return false;
            }
        });
    }
}
