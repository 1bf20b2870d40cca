/*
 * Static entry point that wires the React Native bridge into the app. initialize runs once, under
 * a lock: it stores the application, chooses a multi-bundle or single-bundle policy from the
 * configuration, loads native libraries, and registers routes, lifecycle callbacks and message
 * handlers. It then sets up the bundle manager and schedules periodic bundle update checks. The
 * policy, configuration and lazily built native host sit in static fields that the other methods
 * read. For that reason, setConfiguration must come before initialize to affect which policy is
 * chosen, and getReactNativeHost and buildScheduleConfig depend on fields that initialize fills.
 */
package com.lanrovan.android.rn.bridge;

import android.app.Activity;
import android.app.Application;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.facebook.react.ReactInstanceManager;
import com.facebook.soloader.SoLoader;
import com.lanrovan.android.configsdk.ScheduleConfig;
import com.lanrovan.android.configsdk.ScheduleConfigSDK;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.internal.NeutronResult;
import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.android.rn.bridge.bundle.ReactBundlePolicy;
import com.lanrovan.android.rn.bridge.bundle.multi.MultiBundlePolicyImpl;
import com.lanrovan.android.rn.bridge.bundle.single.SingleBundlePolicyImpl;
import com.lanrovan.android.rn.bridge.callback.ActivityLifecycleCallback;
import com.lanrovan.android.rn.bridge.config.WaxConfig;
import com.lanrovan.android.rn.bridge.module.ReactLoaderModule;
import com.lanrovan.android.rn.bridge.monitor.AppLifecycleMonitor;
import com.lanrovan.android.rn.bridge.monitor.RNPerfMonitor;
import com.lanrovan.android.rn.bridge.neutron.RNRegisterCallback;
import com.lanrovan.android.rn.bridge.neutron.RNRegisterFragmentCallback;
import com.lanrovan.android.rn.bridge.ui.piegon.StatusColorPigeonListening;
import com.lanrovan.android.rn.bridge.util.PerfLog;
import com.lanrovan.android.thunder.ThunderSDK;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReactBridgeSDK {
    /**
     * Set only at the very end of initialize, so if any step throws, a later call runs the whole
     * sequence again.
     */
    private static boolean initialized;

    private static Application application;

    private static WacReactNativeHost reactNativeHost;

    private static ReactConfiguration configuration;

    private static ReactBundlePolicy bundlePolicy;

    /**
     * Holds the last config built by scheduleBundleUpdate, stored even when scheduling is skipped.
     */
    private static ScheduleConfig scheduleConfig;

    /**
     * @return RN桥是否初始化
     */
    public static boolean isInitialized() {
        return initialized;
    }

    public static void init(final Application application) {
        initialize(application, false);
    }

    /**
     * Synchronized together with the initialized check, so concurrent callers run setup only once.
     * autoLoadSo moves native library loading onto a background thread instead of blocking the
     * caller.
     */
    public static synchronized void initialize(final Application application, boolean autoLoadSo) {
        if (initialized) {
            return;
        }

        ReactBridgeSDK.application = application;

        // The shared SDK context is checked after the application is stored but before any other
        // setup step.
        if (SDKManager.getInstance().getContext() == null) {
            throw new RuntimeException("please init SDKManager first!");
        }

        // The configuration is read here, so a configuration set after this point does not change
        // the chosen policy.
        bundlePolicy = getConfiguration().isMultiBundle()
                ? new MultiBundlePolicyImpl()
                : new SingleBundlePolicyImpl();

        // With background loading, the rest of setup carries on without waiting for SoLoader to
        // finish.
        if (autoLoadSo) {
            // 在后台线程加载 so
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    SoLoader.init(getApplication(), false);
                    return null;
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            SoLoader.init(getApplication(), false);
        }

        registerModules();

        // rn 的配置
        WaxConfig.init(getApplication());
        // setup
        getBundlePolicy().getBundleManager().setup();

        // 默认触发一次
        ScheduleConfig scheduleConfig = new ScheduleConfig();
        // The initial schedule uses interval 30 with the FOREGROUND option; callers can reschedule
        // later through scheduleBundleUpdate.
        scheduleConfig.interval = 30l;
        scheduleConfig.option = ScheduleConfig.Option.FOREGROUND;
        scheduleBundleUpdate(scheduleConfig);

        RNPerfMonitor.start();
        ThunderSDK.init(getApplication());
        initialized = true;
    }

    public static void setConfiguration(ReactConfiguration configuration) {
        ReactBridgeSDK.configuration = configuration;
    }

    /**
     * Builds the full config from the caller's timing and URL. It then passes the config to the
     * scheduler only when developer support is off, debug mode is off and updates are enabled in
     * the configuration.
     */
    public static void scheduleBundleUpdate(ScheduleConfig config) {
        ScheduleConfig scheduleConfig = buildScheduleConfig(config);
        boolean isDebug = WaxConfig.isDebug();

        ReactBridgeSDK.scheduleConfig = scheduleConfig;

        if (!getReactNativeHost().getUseDeveloperSupport()
                && !isDebug
                && configuration.isUpdateEnabled()) {
            ScheduleConfigSDK.schedule(scheduleConfig);
        }
    }

    @VisibleForTesting
    public static ScheduleConfig buildScheduleConfig(ScheduleConfig config) {
        // Builds a fresh config instead of editing the argument, copying only interval, option and
        // url. The callback comes from the bundle policy, so initialize must have set the policy
        // first.
        ScheduleConfig scheduleConfig = new ScheduleConfig();

        scheduleConfig.callback = ReactBridgeSDK.bundlePolicy.getScheduleCallback();
        scheduleConfig.type = "rnbundle";
        scheduleConfig.appVersion = SDKManager.getInstance().getAppVersion();
        scheduleConfig.interval = config.interval;
        scheduleConfig.option = config.option;
        scheduleConfig.params = new HashMap<>();

        ReactConfiguration configuration = ReactBridgeSDK.getConfiguration();
        if (configuration.isMultiBundle()) {
            // A null or empty url falls back to a built-in endpoint, and that endpoint differs
            // between multi-bundle and single-bundle mode.
            scheduleConfig.url = TextUtils.isEmpty(config.url)
                    ? "https://config.example/client/rn-bundle/api/v2/fetch" : config.url;
        } else {
            scheduleConfig.url = TextUtils.isEmpty(config.url)
                    ? "https://config.example/client/rn-bundle/api/fetch" : config.url;
        }
        return scheduleConfig;
    }

    /**
     * Created once, under a class lock, with the stored application, so the first call should come
     * after initialize.
     */
    public static WacReactNativeHost getReactNativeHost() {
        synchronized (WacReactNativeHost.class) {
            if (reactNativeHost == null) {
                reactNativeHost = new WacReactNativeHost(application);
            }
        }
        return reactNativeHost;
    }

    public static void noOp() {}

    public static ReactInstanceManager getReactInstanceManager() {
        return getReactNativeHost().getReactInstanceManager();
    }

    /**
     * base bundle 加载主动触发
     */
    public static void preloadBaseBundle() {
        // Starts building the base JS context in the background only if creation has not already
        // begun, so repeated calls do not start a second build.
        if (!ReactBridgeSDK.getReactInstanceManager().hasStartedCreatingInitialContext()) {
            PerfLog.log("RNPerformance", "开始加载base bundle");
            ReactBridgeSDK.getReactInstanceManager().createReactContextInBackground();
        }
    }

    /**
     * Supplies a default configuration, created on first use, when none was set.
     */
    public static ReactConfiguration getConfiguration() {
        if (configuration == null) {
            configuration = new ReactConfiguration();
        }

        return configuration;
    }

    public static ReactBundlePolicy getBundlePolicy() {
        return bundlePolicy;
    }

    /**
     * Called once from initialize. It registers the rn route callbacks, the loader module, two
     * activity lifecycle callbacks and three named message handlers.
     */
    private static void registerModules() {
        NeutronManage.getInstance().registerCallBack("rn", new RNRegisterCallback());
        NeutronManage.getInstance().registerFragmentCallback("rn", new RNRegisterFragmentCallback());

        ReactPackageManager.register(ReactLoaderModule.class);

        // 初始化Activity生命周期loader
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallback());

        application.registerActivityLifecycleCallbacks(AppLifecycleMonitor.getInstance());
        // 状态栏颜色设置
        PigeonManager.getInstance().register("setStatusBarColor", String.class, new StatusColorPigeonListening());
        PigeonManager.getInstance().register("setResult", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object params, PigeonPromise promise) {
                // The cast assumes the message payload is a string.
                String data = (String) params;
                handleResult(activity, data, promise);
            }

            public void handleResult(Activity activity, String data, PigeonPromise promise) {
                // Null data or a null activity is ignored, and the promise is not answered.
                if (data == null || activity == null) {
                    return;
                }

                NeutronResult.setResult(activity, data);
            }
        });
        PigeonManager.getInstance().register("setError", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object params, PigeonPromise promise) {
                String data = (String) params;
                handleError(activity, data, promise);
            }

            public void handleError(Activity activity, String data, PigeonPromise promise) {
                if (data == null || activity == null) {
                    return;
                }

                try {
                    // Expects a JSON object: a missing code becomes -10000 and a missing message
                    // becomes an empty string. Text that is not valid JSON is printed and
                    // otherwise ignored.
                    JSONObject result = new JSONObject(data);
                    NeutronResult.setError(activity, result.optInt("code", -10000), result.optString("message", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Null until initialize runs.
     */
    public static Application getApplication() {
        return application;
    }
}
