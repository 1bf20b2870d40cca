package com.lanrovan.android.financelib.tools;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * Device state through the blankj utilities (which need their Utils.init(app) at start).
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /**
     * The active network type, e.g. NETWORK_WIFI, NETWORK_4G or NETWORK_NO.
     */
    public static String getNetType() {
        return NetworkUtils.getNetworkType().name();
    }
}
