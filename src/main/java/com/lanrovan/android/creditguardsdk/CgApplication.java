/*
 * Static holder for SDK-wide state: the application context, the wrapped host callback, the shared
 * HTTP client and the cached user id. init must run first: it stores the context, installs the
 * callback, initialises CgConfig and CgUserProfile, snapshots the user id and builds the client.
 * getRemoteClient compares the host's current user id with the cached one on every call. When they
 * differ, onUserChanged refreshes the headers, wipes both preference stores, requests account ids
 * and deletes the storage directory. The rest are helpers for resources, toasts, the user agent
 * and session ids.
 */
package com.lanrovan.android.creditguardsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanrovan.android.creditguardsdk.network.CgRemoteClient;
import com.lanrovan.android.creditguardsdk.network.task.AccIdsTask;
import com.lanrovan.android.creditguardsdk.utils.NetUtils;
import com.lanrovan.android.creditguardsdk.utils.StorageUtils;
import com.lanrovan.android.creditguardsdk.utils.WLog;

import java.io.File;
import java.util.UUID;

/**
 * 应用数据接口
 */
public final class CgApplication {

    /**
     * Null until init runs, so getString, getFormattedString and showToast throw
     * NullPointerException if called before it.
     */
    private static Context appContext;
    /**
     * Final and never null, so getCallback always returns an object; the wrap supplies defaults
     * while no host callback is set.
     */
    private static final CgCallbackWrap callbackWrap = new CgCallbackWrap();

    /**
     * Volatile so the double-checked locking in getRemoteClient publishes a fully built client to
     * other threads.
     */
    private static volatile CgRemoteClient remoteClient;
    /**
     * -1 matches the id CgCallbackWrap returns with no host callback, so an SDK without a callback
     * never reports a user change.
     */
    private static long userId = -1;

    private CgApplication() {
    }

    /**
     * APP初始化.
     */
    public static void init(Context ctx, ICreditGuardCallback escCallback) {
        // Keeps the application context rather than the one passed in, so an Activity given here
        // is not retained.
        appContext = ctx.getApplicationContext();
        callbackWrap.setCallback(escCallback);
        CgConfig.init(appContext);
        CgUserProfile.init(appContext);
        // Must follow setCallback; read earlier, it would always be -1.
        userId = getCallback().getUserId();
        remoteClient = new CgRemoteClient(appContext);
        // Headers are only set up for a real user; ids of 0 or -1 skip this.
        if(userId > 0){
            remoteClient.updateHeaders();
        }
    }

    /**
     * 获取应用Application Context实例
     */
    public static Context getContext() {
        return appContext;
    }

    /**
     * 获取字符串资源
     */
    public static String getString(int id) {
        return appContext.getString(id);
    }

    /**
     * 获取格式化的字符串资源
     */
    public static String getFormattedString(int id, Object... args) {
        return appContext.getResources().getString(id, args);
    }

    /**
     * Return callback wrap instance.
     */
    public static ICreditGuardCallback getCallback() {
        return callbackWrap;
    }

    /**
     * 设置信用卡保镖环境及回调.
     */
    public static void setEnvCallback(ICreditGuardEnvCallback escEnvCallback) {
        CgConfig.setEnvUrls(escEnvCallback);
    }

    /**
     * Config ready for enter module.
     */
    public static void setConfigReady() {
        CgConfig.markReady();
    }

    /**
     * Get user Id and token.
     */
    public static String getUserInfoString() {
        return "UID = " + callbackWrap.getUserId() + ", TOKEN = " + callbackWrap.getToken();
    }

    /**
     * Get user-agent
     */
    public static String getUserAgent() {
        ICreditGuardCallback callback = getCallback();
        StringBuilder bd = new StringBuilder();
        //finapp/{appversion} platform/{platform} net/{network} mc/{market code}
        bd.append(" finapp").append("/").append(callback.getAppVersion());
        bd.append(" platform").append("/").append(callback.getPlatform());
        // Every network type other than TYPE_WIFI is reported as "3g"; the whole string starts
        // with a space, e.g. " finapp/1.0 platform/android net/wifi mc/abc".
        bd.append(" net").append("/").append(NetUtils.getNetworkType(getContext()) == ConnectivityManager.TYPE_WIFI ? "wifi" : "3g");
        bd.append(" mc").append("/").append(callback.getChannel());
        return bd.toString();
    }

    /** Show toast message. */
    public static void showToast(int resId) {
        Toast.makeText(appContext, resId, Toast.LENGTH_SHORT).show();
    }

    /** Show toast message. */
    public static void showToast(String message) {
        // Null or empty messages are ignored; the resource-id overload has no such check.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * http client.
     */
    public static CgRemoteClient getRemoteClient() {
        // Double-checked locking: the client gets its headers before it is assigned, so no thread
        // sees a client without them.
        if (remoteClient == null) {
            synchronized (CgApplication.class) {
                if (remoteClient == null) {
                    CgRemoteClient client = new CgRemoteClient(getContext());
                    client.updateHeaders();
                    remoteClient = client;
                }
            }
        }

        // Runs on every fetch, so a user switch is noticed the next time any caller asks for the
        // client.
        checkUserChanged();

        return remoteClient;
    }

    /**
     * Get session id.
     * 
     * @return 格式: cg_<uuid>
     */
    public static String newSessionId() {
        // Yields "cg_" followed by the 36-character random UUID text.
        return "cg_" + UUID.randomUUID();
    }

    /**
     * Check user changed.
     * <p>
     * 登录用户改变返回true, 否则返回false
     */
    public static boolean isUserChanged() {
        // Compares the live id with the cached one: cached 100 and host now returning 200 gives
        // true.
        return getCallback().getUserId() != userId;
    }

    /**
     * Check user changed and change header.
     */
    public static synchronized boolean checkUserChanged() {
        // Runs under the class lock, and onUserChanged updates the cached id inside it, so a
        // second thread racing the same switch sees false and skips the cleanup.
        boolean changed = isUserChanged();
        if (changed) {
            WLog.info("!!!! USER CHANGE !!!!");
            onUserChanged();
        }
        return changed;
    }

    private static void onUserChanged() {
        // Cached first, so isUserChanged returns false from here on.
        userId = getCallback().getUserId();

        // change remote header
        if (remoteClient != null) {
            remoteClient.updateHeaders();
        }

        // clear shared preferences
        CgConfig.clearPrefs();
        // CgConfig's file is wiped whole, while the profile keeps its stored-user list.
        CgUserProfile.clearProfile();

        // request acc ids
        new AccIdsTask().requestAccIds();

        // delete files
        File storageDir = StorageUtils.getStorageDir(true);
        // Removes the storage directory and everything under it.
        StorageUtils.deleteRecursively(storageDir);
    }

    /**
     * 获取应用名称
     */
    public static String getAppName() {
        Context ctx = getContext();
        // Reads the application label from the package manager.
        return ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()).toString();
    }
}
