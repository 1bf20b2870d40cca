/*
 * Answers app and host information from two optional sources: an AppInfoExtract given through
 * setExtractor, and a HostInfoExtractor given through setHostExtractor. When the AppInfoExtract is
 * set, it answers every method it shares with this class. The host side is consulted only when it
 * is absent, and several of those fallbacks read the SDKManager singleton rather than the host
 * extractor itself. With neither source set, the getters return null or false. The alias methods
 * near the end call the same getters, so they follow that precedence too.
 */
package com.jalvotra.financessdk.wrap;

import com.jalvotra.financessdk.open.AppInfoExtract;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.SDKManager;

public class AppInfoExtractWrap implements AppInfoExtract {

    private AppInfoExtract extractor;
    private HostInfoExtractor hostExtractor;

    public void setExtractor(AppInfoExtract extractor) {
        this.extractor = extractor;
    }

    public void setHostExtractor(HostInfoExtractor hostExtractor) {
        this.hostExtractor = hostExtractor;
    }

    @Override
    public boolean isTestEnvironment() {
        // Gives false when both are null; the host answer is used only when no AppInfoExtract was
        // set.
        if (extractor == null && hostExtractor != null) {
            return hostExtractor.isTestEnvironment();
        }
        return extractor != null && extractor.isTestEnvironment();
    }

    @Override
    public String getAppId() {
        if (extractor == null && hostExtractor != null) {
            return hostExtractor.getAppId();
        }
        return extractor != null ? extractor.getAppId() : null;
    }

    @Override
    public String getVersionCode() {
        if (extractor == null && hostExtractor != null) {
            // The host fallback reports SDKManager's numeric version code as decimal text, so 42
            // becomes "42".
            return String.valueOf(SDKManager.getInstance().getVersionCode());
        }
        return extractor != null ? extractor.getVersionCode() : null;
    }

    @Override
    public String getChannelId() {
        // There is no host fallback here: without an AppInfoExtract the channel id is null even
        // when a host extractor is set.
        return extractor != null ? extractor.getChannelId() : null;
    }

    @Override
    public String getAppKey() {
        if (extractor == null && hostExtractor != null) {
            return SDKManager.getInstance().getAppKey();
        }
        return extractor != null ? extractor.getAppKey() : null;
    }

    @Override
    public String getVersionName() {
        if (extractor == null && hostExtractor != null) {
            return SDKManager.getInstance().getVersionName();
        }
        return extractor != null ? extractor.getVersionName() : null;
    }

    @Override
    public String getPlatformTag() {
        if (extractor == null && hostExtractor != null) {
            return SDKManager.getInstance().getPlatformTag();
        }
        return extractor != null ? extractor.getPlatformTag() : null;
    }

    @Override
    public String getHostName() {
        if (extractor == null && hostExtractor != null) {
            return hostExtractor.getHostName();
        }
        return extractor != null ? extractor.getHostName() : null;
    }

    @Override
    public String getHostVersion() {
        if (extractor == null && hostExtractor != null) {
            return hostExtractor.getHostVersion();
        }
        return extractor != null ? extractor.getHostVersion() : null;
    }

    // Session and device values come from the host only: the host-app AppInfoExtract has none of
    // them. Without a host extractor nobody is logged in and the tokens are null.

    public boolean isLogin() {
        return hostExtractor != null && hostExtractor.isLogin();
    }

    /**
     * Plain alias of isLogin for callers that expect this name.
     */
    public boolean isLoggedIn() {
        return isLogin();
    }

    /** The signed-in user's id as text; null without a host extractor or a signed-in user. */
    public String getUserId() {
        // A uid of 0 or below counts as signed out: 0 gives null, while 1024 gives "1024".
        long uid = hostExtractor != null ? hostExtractor.getUid() : 0;
        return uid > 0 ? String.valueOf(uid) : null;
    }

    public String getAccessToken() {
        return hostExtractor != null ? hostExtractor.getAccessToken() : null;
    }

    public String getRefreshToken() {
        return hostExtractor != null ? hostExtractor.getRefreshToken() : null;
    }

    /**
     * Goes through getPlatformTag, so the extractor-first precedence applies here as well.
     */
    public String getPlatform() {
        return getPlatformTag();
    }

    public String getAppVersion() {
        return getVersionName();
    }

    /**
     * Read from SDKManager on every call, independent of either extractor field.
     */
    public String getMc() {
        return SDKManager.getInstance().getMc();
    }

    public String getDeviceId() {
        return SDKManager.getInstance().getDeviceId();
    }

    /** The device id, as the X-Md header carries it. */
    public String getMd() {
        return getDeviceId();
    }

    /** The host app's name, as the X-App header carries it. */
    public String getAppName() {
        return getHostName();
    }
}
