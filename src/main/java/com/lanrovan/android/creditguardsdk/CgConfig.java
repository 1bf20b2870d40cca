/*
 * Static configuration: a ready flag, three URL bases that an environment callback can replace,
 * and typed access to the "creditguard" preferences file. init must run before any preference
 * call, or getPrefs throws NullPointerException. URL builders join the current base with a path on
 * each call, so setEnvUrls takes effect on the next call. The token is read from the callback at
 * that moment. All writes go through one helper that hands the editor to
 * SharedPreferencesCompat.apply.
 */
package com.lanrovan.android.creditguardsdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrovan.android.creditguardsdk.utils.SharedPreferencesCompat;
import com.lanrovan.android.creditguardsdk.utils.WLog;

/**
 * SDK配置
 */
public final class CgConfig {

    /**
     * Volatile so markReady on one thread is seen by isReady on another.
     */
    private static volatile boolean configReady = false;

    /**
     * 信用卡保镖H5地址
     */
    public static String baseUrl = "https://money.finapp.example/creditguard";

    /**
     * api服务器地址
     */
    public static String apiUrl = "https://api.finapp.example";

    /**
     * 支付服务器地址
     */
    public static String payUrl = "https://pay.finapp.example";

    /**
     * Set by init.
     */
    private static Context appContext;

    private CgConfig() {
    }

    public static void init(Context ctx) {
        appContext = ctx.getApplicationContext();
    }

    /**
     * 判断配置是否初始化完成
     *
     * @return true:可用,false:不可用
     */
    public static boolean isReady() {
        return configReady;
    }

    /**
     * 标记SDK可用
     */
    public static void markReady() {
        configReady = true;
    }

    /**
     * 设置环境配置
     */
    public static void setEnvUrls(ICreditGuardEnvCallback envCallback) {
        // A null callback keeps the current values, either the defaults or those set earlier.
        if(envCallback == null) {
            WLog.warn("Env callback is null. set to default");
            return;
        }

        // Values are copied as returned, without checks.
        baseUrl = envCallback.getBaseUrl();
        apiUrl  = envCallback.getApiUrl();
        payUrl  = envCallback.getPayUrl();
    }

    /**
     * 信用卡保镖收费页
     */
    public static String getChargeUrl() {
        return apiUrl + "/finance/bodyguard/charge.htm?access_token=" + CgApplication.getCallback().getToken();
    }

    /**
     * 支付账户
     */
    public static String getAccountUrl() {
        // The URL ends with a pid parameter that has no value.
        return payUrl + "/m/finpay/account/index.htm?access_token=" + CgApplication.getCallback().getToken()
                + "&back_url=cg_guardlist&return_url=cg_guardlist&pid=";
    }

    public static String getCheckAccountUrl() {
        return apiUrl + "/finance/bodyguard/check_account.htm";
    }

    public static String getCheckResultUrl(String pid) {
        // The pid is appended as given.
        return apiUrl + "/finance/bodyguard/check_result.htm?pid=" + pid;
    }

    public static String getAddBankAgreementUrl() {
        return apiUrl + "/finance/bodyguard/addbank_agreement.htm";
    }

    private static SharedPreferences getPrefs() {
        // Opened in private mode under the name from getPrefsName.
        return appContext.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
    }

    public static String getPrefsName() {
        return "creditguard";
    }

    /**
     * Returns a boxed Long that holds the stored value or defValue.
     */
    public static Long getLong2(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }


    public static void putLong(String key, long value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(key, value);
        commit(editor);
    }

    public static String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        commit(editor);
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(key, value);
        commit(editor);
    }

    /**
     * Removes every key in the file; CgApplication calls this when the user changes.
     */
    public static void clearPrefs() {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.clear();
        commit(editor);
    }

    private static void commit(SharedPreferences.Editor editor) {
        SharedPreferencesCompat.apply(editor);
    }

    /** Key for String */
    public interface FKey {
    }

    /** Key for String */
    public interface SKey {
    }
}
