/*
 * Static entry point of the SDK: init sets up the monitoring pieces once, and the report overloads
 * send data through the report manager. The init steps run in order. It reads the persisted on/off
 * switch and asks the server for a new switch value in the background. If the switch is on, it
 * sets up boot tracking, crash capture, activity lifecycle hooks, performance monitoring and, if
 * configured, network monitoring. Every public report and listener call does nothing until init
 * has finished, which is marked by sIsInit.
 */
package com.lanrovan.android.monitorsdk;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.lanrovan.android.monitorsdk.config.MonitorConfig;
import com.lanrovan.android.monitorsdk.crash.ACRA;
import com.lanrovan.android.monitorsdk.crash.CrashListener;
import com.lanrovan.android.monitorsdk.crash.prefs.SharedPreferencesFactory;
import org.acra.util.PackageManagerWrapper;
import com.lanrovan.android.monitorsdk.data.MonitorField;
import com.lanrovan.android.monitorsdk.data.ReportData;
import com.lanrovan.android.monitorsdk.data.ReportField;
import com.lanrovan.android.monitorsdk.network.NetworkMonitor;
import com.lanrovan.android.monitorsdk.performance.ColdBootCheck;
import com.lanrovan.android.monitorsdk.performance.IAppBootListener;
import com.lanrovan.android.monitorsdk.performance.PerformanceMonitor;
import com.lanrovan.android.monitorsdk.report.ReportManager;
import com.lanrovan.android.monitorsdk.upload.IMonitorSuccListener;
import com.lanrovan.android.monitorsdk.upload.MonitorRequest;
import com.lanrovan.android.monitorsdk.utils.AcraLogDelegate;
import com.lanrovan.android.monitorsdk.utils.Log;
import com.lanrovan.android.monitorsdk.utils.MonitorUtils;
import com.lanrovan.android.monitorsdk.utils.Preconditions;
import com.lanrovan.android.monitorsdk.utils.ToastUtil;
import com.lanrovan.lib.wacvolley.VolleyTools;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ParseUtils;
import unnamed.AppContext;
import unnamed.BroadcastHelper;

public class MonitorSDK {
    /**
     * Set only at the very end of a successful init, so a failed or switched-off init leaves every
     * report call inert.
     */
    private static volatile boolean sIsInit;
    /**
     * Updated by the server switch response and mirrored into preferences under "monitor_open",
     * where the next init reads it.
     */
    public volatile static boolean sIsOpen = true;
    private static PerformanceMonitor mPerformanceMonitor;
    private static Map<String, String> sCustomData;
    public static boolean sIsLargeHeap;
    public static boolean sIsHardWareAcce;
    public static String sPropertyFilePath;

    /**
     * Kept equal to the length of sBootActivityAry, and used to size sBootCorrectAry.
     */
    public static short sBootAcitvityCount;
    public static String[] sBootActivityAry;
    public static boolean[] sBootCorrectAry;
    public static long sLaunchTime;
    public static boolean sColdBoot = true;
    public static ColdBootCheck sColdBootCheck;
    public static Context sContext;

    public static short sBgCpuUseTreshold = 10;
    public static short sBgCpuUseTresholdTimes = 3;

    private static SharedPreferences sSharePreferences;

    /**
     * sdk初始化函数
     */
    public static void init(Application context, MonitorConfig config) {
        // Init runs once per process, needs a config and context, and is skipped in a process
        // whose name contains ":acra".
        if (!sIsInit && config != null && context != null && !isAcraProcess(context)) {
            Log.sprintLog = config.getPrintLog();
            ToastUtil.showToast = config.getShowToast();
            long currentTime = System.currentTimeMillis();
            sSharePreferences = new SharedPreferencesFactory(context, null).create();
            // Only the persisted value decides this run; the switch response from updateConfig is
            // only stored for later.
            boolean open = sIsOpen = sSharePreferences.getBoolean("monitor_open", true);
            // Uses the context argument because sContext is not yet set at this point.
            updateConfig(context);
            if (open) {
                // Must be set before setBootEndActivity, which looks up the launcher activity
                // through sContext.
                sContext = context;
                setBootEndActivity(config.getAppStartTime(), config.getBootActivities());
                int flags = context.getApplicationInfo().flags;
                // Each flag is tested with a bitwise AND against the application's flags, so it is
                // true only if that bit is set in the manifest flags.
                sIsLargeHeap = (flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
                sIsHardWareAcce = (flags & ApplicationInfo.FLAG_HARDWARE_ACCELERATED) != 0;
                File filesDir = context.getExternalFilesDir("");
                if (filesDir != null)
                    sPropertyFilePath = filesDir.getAbsolutePath();
                else
                    sPropertyFilePath = "/sdcard/" + "Android/data/" + context.getPackageName() + "/files";
                ReportManager.getInstance().init(config, context);
                // Crash capture and the custom crash fields are only set up when the config asks
                // for crash monitoring.
                if (config.containField(MonitorField.MONITOR_APP_CRASH)) {
                    ACRA.setLog(new AcraLogDelegate());
                    ACRA.DEV_LOGGING = false;
                    ACRA.init(context, config.getCrashConfig());
                    initCustomData();
                }
                // The same callback instance is registered with the application and handed to the
                // performance monitor.
                ActivityLifeCycleCallback cycleCallback = new ActivityLifeCycleCallback(context);
                context.registerActivityLifecycleCallbacks(cycleCallback);
                mPerformanceMonitor = new PerformanceMonitor(context, cycleCallback);
                mPerformanceMonitor.start();
                if (config.containField(MonitorField.MONITOR_NETWORK)) {
                    new NetworkMonitor(context, config.getNetMonitorConfig()).start();
                }
                Log.d("PerformanceMonitor", "init time:" + (System.currentTimeMillis() - currentTime));
                sIsInit = true;
            }
        }
    }

    /**
     * Adds user id, platform and a fixed error type to every crash report sent by the crash
     * library.
     */
    private static void initCustomData() {
        if (ACRA.getErrorReporter() != null) {
            ACRA.getErrorReporter().putCustomData("UID", String.valueOf(((ParseUtils) AppContext.getInstance().getApplicationInterface()).getTimestamp()));
            ACRA.getErrorReporter().putCustomData("PLATFORM", String.valueOf(AppContext.getInstance().getPlatform()));
            ACRA.getErrorReporter().putCustomData("ERROR_TYPE", "appCrash");
        }
    }

    /**
     * Finds the current process by pid among the running processes and checks its name; no match,
     * a null service or any error gives false.
     */
    private static boolean isAcraProcess(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (null == mActivityManager) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    String processName = appProcess.processName;
                    if (processName == null) {
                        continue;
                    }
                    return processName.contains(":acra");
                }
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Keeps the map itself for later reports and copies each entry into the crash reporter; a call
     * before init is ignored.
     */
    public static void putCustomData(Map<String, String> value) {
        if (sIsInit) {
            sCustomData = value;
            if (value != null && !value.isEmpty()) {
                Set<String> keySet = value.keySet();
                if (keySet != null && !keySet.isEmpty()) {
                    for (String key : keySet) {
                        String data = value.get(key);
                        if (ACRA.getErrorReporter() != null)
                            ACRA.getErrorReporter().putCustomData(key, data);
                    }
                }
            }
        }
    }

    /**
     * 上报函数
     */
    public static void report(ReportData data) {
        if (!sIsInit) {
            return;
        }
        ReportManager.getInstance().report(MonitorField.MONITOR_PERFORMANCE, data, null);
    }

    /**
     * 上报函数
     */
    public static void report(String errorType) {
        if (!sIsInit) {
            return;
        }
        Preconditions.checkNotNull(errorType, "errorType must not be empty");
        // Sends the error type with empty content.
        report(errorType, "");
    }

    /**
     * 上报函数
     */
    public static void report(String errorType, String content) {
        if (!sIsInit) {
            return;
        }
        Preconditions.checkNotNull(errorType, "errorType must not be empty");
        ReportData data = new ReportData();
        data.put(ReportField.MONITOR_TYPE, errorType);
        data.put(ReportField.CONTENT, content);
        ReportManager.getInstance().report(MonitorField.MONITOR_PERFORMANCE, data, null);
    }

    /**
     * 上报异常,一般用于上报异常
     */
    public static void report(final String errorType, Throwable e) {
        if (!sIsInit) {
            return;
        }
        report(errorType, e, false);
    }

    /**
     * @param isSilent  静默异常上报
     */
    public static void report(final String errorType, Throwable e, final boolean isSilent) {
        if (!sIsInit) {
            return;
        }
        Log.i("MonitorSDK", "errorType:" + errorType);
        Preconditions.checkNotNull(errorType, "errorType must not be empty");
        ReportData data = new ReportData();
        data.put(ReportField.MONITOR_TYPE, errorType);
        // The stack trace and its hash are collected from the same throwable under separate
        // fields.
        data.put(ReportField.STACK_TRACE, MonitorUtils.collectStackTrace(ReportField.STACK_TRACE, e, null));
        data.put(ReportField.STACK_TRACE_HASH, MonitorUtils.collectStackTrace(ReportField.STACK_TRACE_HASH, e, null));
        data.put(ReportField.IS_SILENT, String.valueOf(isSilent));
        // Tags sent with every error report; entries are overwritten in insertion order.
        Map<String, String> tags = new HashMap<>();
        tags.put("ERROR_TYPE", errorType);
        tags.put("UID", String.valueOf(((ParseUtils) AppContext.getInstance().getApplicationInterface()).getTimestamp()));
        tags.put("PLATFORM", String.valueOf(AppContext.getInstance().getPlatform()));
        // Custom data goes in last, so a custom key such as "UID" replaces the value set above.
        if (sCustomData != null && !sCustomData.isEmpty())
            tags.putAll(sCustomData);
        ReportManager.getInstance().report(MonitorField.MONITOR_CUSTOM_ERROR, data, tags);
    }

    /**
     * 设置崩溃监听类
     */
    public static void setCrashListener(CrashListener listener) {
        ACRA.setCrashListener(listener);
    }

    /**
     * 启动结束通用获取方式
     */
    private static void setBootEndActivity(long sLaunchTime, String[] activities) {
        // Given activities are used as they are; otherwise the launcher activity alone is used. If
        // neither exists, the arrays keep their earlier values.
        if (activities != null) {
            sBootActivityAry = activities;
            sBootAcitvityCount = (short) activities.length;
            sBootCorrectAry = new boolean[sBootAcitvityCount];
        } else {
            String launcherActivity = MonitorUtils.getLauncherActivity(sContext);
            if (!TextUtils.isEmpty(launcherActivity)) {
                Log.d("MonitorSDK", "LauncherActivity : " + launcherActivity);
                sBootActivityAry = new String[]{launcherActivity};
                sBootAcitvityCount = (short) sBootActivityAry.length;
                sBootCorrectAry = new boolean[sBootAcitvityCount];
            }
        }
        // The parameter hides the static field, hence the class name; a launch time of zero or
        // less is replaced by the current time.
        if (sLaunchTime <= 0)
            MonitorSDK.sLaunchTime = System.currentTimeMillis();
        else
            MonitorSDK.sLaunchTime = sLaunchTime;
        sColdBootCheck = new ColdBootCheck();
        sColdBootCheck.startChecker();
    }

    /**
     * 设置启动结束监听
     */
    public static void setAppBootListener(IAppBootListener appBootListener) {
        if (sIsInit) {
            if (mPerformanceMonitor != null) {
                mPerformanceMonitor.setAppBootListener(appBootListener);
            }
        }
    }

    /**
     * 动态开启监控
     */
    public static void updateConfig(Context context) {
        try {
            String time = String.valueOf(System.currentTimeMillis());
            // Replaces the last five digits with zeros, so 123456789 becomes 123400000 and the
            // token only changes every 100 seconds.
            time = time.substring(0, time.length() - 5) + "00000";
            // The token is the upper-cased digest of the platform, a fixed string and the rounded
            // time, so it can only match within the same time window.
            String token = BroadcastHelper.digest("P" + String.valueOf(AppContext.getInstance().getPlatform()) + "YOUR_TOKEN_SALT" + time).toUpperCase();
            String queryUrl = "http://monitor.example/client/api/getAppSwitch?token=" + token + "&key=" + AppContext.getInstance().getPlatform();
            String appVersionName = null;
            PackageManagerWrapper pm = new PackageManagerWrapper(context);
            PackageInfo pi = pm.getPackageInfo();
            if (pi != null) {
                appVersionName = pi.versionName;
            }
            if (!TextUtils.isEmpty(appVersionName)) {
                // The version parameter is left out when the package info or its version name is
                // missing.
                queryUrl = queryUrl + "&version=" + appVersionName;
            }
            MonitorRequest request = new MonitorRequest(Request.Method.GET, queryUrl, null);
            request.setMonitorSuccListener(new IMonitorSuccListener() {
                @Override
                public void onSuccess(NetworkResponse response) {
                    if (response != null && response.data != null) {
                        String responseStrig = new String(response.data);
                        try {
                            JSONObject object = new JSONObject(responseStrig);
                            // optInt returns 0 when "status" is missing or not a number, so such a
                            // response also turns monitoring off.
                            int status = object.optInt("status");
                            if (status == 0) {
                                sIsOpen = false;
                                SharedPreferences.Editor editor = sSharePreferences.edit();
                                editor.putBoolean("monitor_open", false);
                                editor.commit();
                            } else {
                                sIsOpen = true;
                                SharedPreferences.Editor editor = sSharePreferences.edit();
                                editor.putBoolean("monitor_open", true);
                                editor.commit();
                            }
                        } catch (JSONException e) {
                        }
                    }
                }
            });
            // The request runs in the background; any error while building it is swallowed, and
            // the stored switch keeps its value.
            VolleyTools.getDefaultRequestQueue().add(request);
        } catch (Throwable throwable) {

        }
    }
}
