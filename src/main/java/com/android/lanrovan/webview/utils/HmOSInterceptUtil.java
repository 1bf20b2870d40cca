/*
 * Decides whether this device's model is on an intercept list. isHarmonyOs detects a HarmonyOS
 * build and caches the answer in harmonyOs, and fetchConfig, reportDevice and refreshIntercept
 * each return early when it is false. fetchConfig and reportDevice build a client for baseUrl and
 * call the matching Api method. refreshIntercept reads a '|'-separated model list from the
 * "planck" shared preferences, caches it in configText and blockedModels, and sets
 * interceptEnabled by comparing Build.MODEL against it.
 */
package com.android.lanrovan.webview.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;
import unnamed.ApiEndpoint;
import unnamed.AppContext;
import unnamed.BodyParam;
import unnamed.ErrorHandler;
import unnamed.HeaderInterceptor;
import unnamed.StringUtils;
import unnamed.WcbRetrofitBuilder;

/**
 * 鸿蒙系统机型拦截配置的拉取、上报与匹配
 */
public abstract class HmOSInterceptUtil {

    /**
     * Null means the preferences have not been read yet. An empty string means they were read and
     * held nothing, and refreshIntercept reads the preferences only while this is null.
     */
    public static String configText;
    /**
     * Model names split from configText. It stays null when nothing was cached, which
     * refreshIntercept treats the same as an empty list.
     */
    public static List<String> blockedModels;

    public static boolean configFetched = false;
    /**
     * Null until isHarmonyOs first runs; after that the cached value is returned without checking
     * again.
     */
    public static Boolean harmonyOs;

    /**
     * The dispatch service's host; set in the static block.
     */
    public static String baseUrl;
    /**
     * Result of the last refreshIntercept, or null if it has not run yet.
     */
    public static Boolean interceptEnabled;

    static {
        StringUtils.touchRuntime();
        baseUrl = "https://8.app.example";
    }

    public static boolean isHarmonyOs() {
        if (harmonyOs != null) {
            return harmonyOs;
        }
        // Only the HUAWEI and HONOR brands, in any case, go on to the reflective check; every
        // other brand is cached as false right away.
        String brand = Build.BRAND;
        if (!"HUAWEI".equalsIgnoreCase(brand) && !"HONOR".equalsIgnoreCase(brand)) {
            return harmonyOs = false;
        }

        // Any Throwable, such as a missing class or method, is cached as false. A device counts as
        // HarmonyOS only when getOsBrand returns "harmony", ignoring case.
        try {
            Class<?> c = Class.forName("com.huawei.system.BuildEx");
            Method method = c.getMethod("getOsBrand");
            Object osBrand = method.invoke(c);
            if (osBrand != null && "harmony".equalsIgnoreCase(osBrand.toString())) {
                return harmonyOs = true;
            }
            return harmonyOs = false;
        } catch (Throwable e) {
            return harmonyOs = false;
        }
    }

    public static void fetchConfig() {
        if (configFetched) {
            return;
        }

        if (!isHarmonyOs()) {
            return;
        }

        ArrayList<HeaderInterceptor> interceptors = new ArrayList<>();
        interceptors.add(new HeaderInterceptor());
        AppContext.getInstance();
        // A new client is built on each call, with the interceptor list copied. The request runs
        // on the io scheduler, and its value and error are delivered on the main thread to
        // ErrorHandler objects with codes 0 and 1.
        new WcbRetrofitBuilder(baseUrl, new ArrayList<>(interceptors), null).create(Api.class)
                .getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandler(0), new ErrorHandler(1));
    }

    /**
     * Unlike fetchConfig, no flag is checked here, so each call on a HarmonyOS device sends a
     * report with the body {"params": {"equipmentType": model}}.
     */
    public static void reportDevice() {

        if (!isHarmonyOs()) {
            return;
        }

        Map<String, Map<String, String>> params = new HashMap<>(1);

        Map<String, String> deviceInfo = new HashMap<>(1);
        deviceInfo.put("equipmentType", Build.MODEL);

        params.put("params", deviceInfo);

        ArrayList<HeaderInterceptor> interceptors = new ArrayList<>();
        interceptors.add(new HeaderInterceptor());
        AppContext.getInstance();
        new WcbRetrofitBuilder(baseUrl, new ArrayList<>(interceptors), null).create(Api.class)
                .report(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandler(2), new ErrorHandler(1));
    }

    // Matches the device model against the cached list of intercepted models
    public static void refreshIntercept() {
        if (!isHarmonyOs()) {
            interceptEnabled = false;
            return;
        }

        // Once configText is set, later calls reuse the cached list even if the stored preference
        // changes.
        if (configText == null) {
            String cacheConfig = AppContext.getInstance().getContext().getSharedPreferences("planck", Context.MODE_PRIVATE).getString("hm_os_intercept_config", null);
            if (TextUtils.isEmpty(cacheConfig)) {
                configText = "";
            } else {
                configText = cacheConfig;
                if (configText != null) {
                    try {
                        if (!TextUtils.isEmpty(configText)) {
                            // The '|' is escaped because split takes a regex. For example, "A|B|C"
                            // gives three models, and trailing empty entries such as the one in
                            // "A|B|" are dropped.
                            String[] p = configText.split("\\|");
                            blockedModels = Arrays.asList(p);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }

        if (blockedModels == null || blockedModels.isEmpty()) {
            interceptEnabled = false;
            return;
        }

        String model = Build.MODEL;
        // The whole model string must match an entry ignoring case: model "abc" matches "ABC" but
        // not "ABC1".
        for (String s : blockedModels) {
            if (model.equalsIgnoreCase(s)) {
                interceptEnabled = true;
                return;
            }
        }

        interceptEnabled = false;
    }

    /**
     * Endpoint paths resolved against baseUrl. getConfig yields the config text as a String, and
     * report sends the nested params map as the request body.
     */
    interface Api {

        @ApiEndpoint("/manda-dispatch-service/client/dispatch/api/get-wcb-hm-intercept")
        Observable<String> getConfig();

        @ApiEndpoint("/manda-dispatch-service/client/dispatch/api/set-wcb-hm-intercept")
        Observable<Object> report(@BodyParam Map<String, Map<String, String>> params);
    }
}
