/*
 * Static checks on the SDK type reported by SDKManager and on BBS hostnames. isCloudHost parses
 * the configured host with java.net.URI. isBbsHost compares an Android Uri's host, ignoring case,
 * against three fixed hostnames.
 */
package com.jalvotra.caimibbssdk.utils;

import android.net.Uri;

import com.jalvotra.caimibbssdk.app.BBSApplication;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.net.URI;

public final class BBSAppHelper {

    public static boolean isSdkType71() {
        return SDKManager.getInstance().getSdkType() == 71;
    }

    public static boolean isSdkType75() {
        return SDKManager.getInstance().getSdkType() == 75;
    }

    public static boolean isSdkType72() {
        return SDKManager.getInstance().getSdkType() == 72;
    }

    public static boolean isCloudHost() {
        String hostName = URI.create(BBSApplication.getBbsHost()).getHost();
        return hostName.equalsIgnoreCase("bbs.cloud.example");
    }

    /**
     * A null uri or a null host gives false.
     */
    public static boolean isBbsHost(Uri uri) {
        return uri != null && ("bbs.cloud.example".equalsIgnoreCase(uri.getHost()) ||
                "bbs.main.example".equalsIgnoreCase(uri.getHost()) ||
                "bbs.internal.example".equalsIgnoreCase(uri.getHost())
        );
    }

    /** Whether the SDKs talk to the test environment. */
    public static boolean isTestEnv() {
        return SDKManager.getInstance().getEnvironment().isDebug();
    }
}
