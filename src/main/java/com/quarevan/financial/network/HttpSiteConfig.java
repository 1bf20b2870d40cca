/*
 * Picks host URLs for API calls. It chooses between release and test addresses by asking the SDK's
 * host info whether the app runs in a test environment. Only the base URL, and the hive URL built
 * from it, honour an explicitly set site.
 */
package com.quarevan.financial.network;

import com.lanrovan.lib.common.sdk.SDKManager;

public class HttpSiteConfig {

    interface ConfigKey {
    }

    /** The API site the host sets (UrlCenter); when null, the release or test site by the SDK's environment. */
    public static String sSite;

    /**
     * Ignores sSite; only the environment decides.
     */
    public static String getFundBaseUrl() {
        String fundUrl;
        if (isReleaseEnv()) {
            fundUrl = "https://fund.investhub.example";
        } else {
            fundUrl = "http://fund.test.moneyapp.example";
        }
        return fundUrl;
    }


    public static String getBaseUrl() {
        String baqUrl;
        if (sSite != null) {
            baqUrl = sSite;
        } else if (isReleaseEnv()) {
            baqUrl = "https://8.moneyapp.example";
        } else {
            baqUrl = "http://8.moneycloud.example";
        }
        return baqUrl;
    }

    public static String getUserUrl() {
        String usrUrl;
        if (isReleaseEnv()) {
            usrUrl = "https://user.moneyapp.example";
        } else {
            usrUrl = "http://user.moneycloud.example";
        }
        return usrUrl;
    }

    static String getHiveUrl() {
        // Appends a fixed path to whatever getBaseUrl returns, so setting sSite also moves the
        // hive endpoint.
        return getBaseUrl() + "/finance/akita/api/hive";
    }

    private static boolean isReleaseEnv() {
        // Queried on every call, so the answer follows the host info at that moment.
        return !SDKManager.getInstance().getHostInfo().isTestEnvironment();
    }

}
