/*
 * Builds server addresses: a non-null sSite wins, otherwise the SDK's test-environment flag picks
 * one of two fixed domains.
 */
package com.evnotia.network;

import com.lanrovan.lib.common.sdk.SDKManager;

public class HttpSiteConfig {
    /** The site the host sets; when null, the production or test site by the SDK's environment. */
    public static String sSite;

    public static String getBaseUrl() {
        String domain = sSite != null ? sSite : isProductionEnv() ? "https://prod.community.example" : "http://test.community.example";
        return domain;
    }

    static String getHiveUrl() {
        // Makes the same choice as getBaseUrl, then adds the hive path; no slash is trimmed, so an
        // sSite ending in a slash gives a double slash.
        String baseUrl = sSite != null ? sSite : isProductionEnv() ? "https://prod.community.example" : "http://test.community.example";
        StringBuilder builder = new StringBuilder();
        builder.append(baseUrl)
                .append("/finance/akita/api/hive");
        return builder.toString();
    }

    private static boolean isProductionEnv() {
        return !SDKManager.getInstance().getHostInfoExtractor().isTestEnvironment();
    }

}
