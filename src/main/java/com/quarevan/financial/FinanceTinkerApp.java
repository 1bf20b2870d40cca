/*
 * Application logic that runs inside Tinker's wrapper: MyApplication names this class as its
 * delegate, and the constructor stores itself in a static field for getInstance().
 * onBaseContextAttached applies the WebView fix and installs MultiDex. onCreate then runs, in
 * order, an injection check, the hidden-API exemption on API 28 and later, the preInit, init and
 * postInit stages of SdkInitHelper, and SDKManager setup. It then marks isFirstStarted and calls
 * AppInitUtil.init through reflection, but only if the privacy policy was agreed.
 */
package com.quarevan.financial;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.multidex.MultiDex;

import com.quarevan.financial.util.FixAndroidPWebViewCrashHelper;
import com.quarevan.financial.util.PreventDynamicInjectionHelper;
import com.quarevan.financial.util.SharedPreferenceUtils;
import com.lanrovan.android.SDKManager.sdk.SDKManager;
import com.lanrovan.android.financelib.tools.SDKLog;
import com.lanrovan.android.hotpatch.WCTinkerApplicationLike;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;

public class FinanceTinkerApp extends WCTinkerApplicationLike {

    private static final String TAG = FinanceTinkerApp.class.getSimpleName();

    /**
     * Set in the constructor, so it is non-null from onCreate onward.
     */
    private static FinanceTinkerApp instance;
    private Application app;

    /**
     * Set true after the SDK setup in onCreate and before initTinker runs; nothing in this class
     * resets it.
     */
    public static boolean isFirstStarted = false; // 应用进程是否第一次启动

    @Keep
    public FinanceTinkerApp(Application application, int tinkerFlags,
                            boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime,
                            long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag,
                applicationStartElapsedTime, applicationStartMillisTime,
                tinkerResultIntent);
        instance = this;
    }

    public static FinanceTinkerApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PreventDynamicInjectionHelper.check(getApplication());
        closeAndroidPDialog();

        app = getApplication();
        // preInit, init and postInit all receive the same Application object, because
        // getInstance() returns this instance.
        SdkInitHelper.preInit(app);

        SdkInitHelper.init(app);

        SdkInitHelper.postInit(FinanceTinkerApp.getInstance().getApplication());

        SDKManager.a().a(FinanceTinkerApp.getInstance().getApplication(), null, null);

        isFirstStarted = true;

        // Runs last, so AppInitUtil.init only starts after every SDK stage above has finished.
        initTinker();
    }

    /**
     * 用户同意隐私协议后，通过反射调用 AppInitUtil.init
     */
    private void initTinker() {
        // While the "isAgreePrivacyPolicy" preference is false, AppInitUtil.init is skipped;
        // nothing in this class retries it later in the same process.
        if (SharedPreferenceUtils.getBoolean("isAgreePrivacyPolicy", false)) {
            try {
                // Any failure, whether a missing class, a missing method or an exception inside
                // init, is swallowed by the empty catch.
                Class<?> cls = Class.forName("com.quarevan.financial.util.AppInitUtil");
                Method m = cls.getDeclaredMethod("init", Context.class);
                m.invoke(cls, getApplication());
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        FixAndroidPWebViewCrashHelper.fix(getApplication()); // 解决android P WebView异常
        try {
            // MultiDex.install works from the base context passed in, and any exception it throws
            // is dropped.
            MultiDex.install(base);
        } catch (Exception e) {
        }
    }

    private void printCurrentTime() {
        SDKLog.b(TAG, "time: " + System.currentTimeMillis());
    }

    private boolean isMainProcess() {
        return TextUtils.equals(getProcessName(), getApplication().getPackageName());
    }

    private String getProcessName() {
        try {
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解决android P 弹出对话框的问题
     */
    private void closeAndroidPDialog() {
        // Returns at once below API 28, the level where hidden-API restrictions begin.
        if (Build.VERSION.SDK_INT < 28) return;
        try {
            Class aClass = Class.class;
            Method forName = aClass.getDeclaredMethod("forName", String.class);
            Method getDeclaredMethod = aClass.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);

            // Resolves VMRuntime, getRuntime and setHiddenApiExemptions through Method objects
            // taken from Class itself, then passes the prefix "L"; any Throwable is dropped, so
            // startup continues unchanged if this fails.
            Class cls = (Class) forName.invoke(null, "dalvik.system.VMRuntime");
            Method getRuntime = (Method) getDeclaredMethod.invoke(cls, "getRuntime", null);
            Method setHiddenApiExemptions = (Method) getDeclaredMethod.invoke(cls, "setHiddenApiExemptions", new Class[]{String[].class});
            Object sVmRuntime = getRuntime.invoke(null);
            setHiddenApiExemptions.invoke(sVmRuntime, new Object[]{new String[]{"L"}});
        } catch (Throwable e) {
        }
    }
}
