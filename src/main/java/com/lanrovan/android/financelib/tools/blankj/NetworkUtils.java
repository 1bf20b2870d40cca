package com.lanrovan.android.financelib.tools.blankj;

/**
 * Network state through the blankj utilities (which need their Utils.init(app) at start).
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /**
     * True when the device has a connected network.
     */
    public static boolean isConnected() {
        return com.blankj.utilcode.util.NetworkUtils.isConnected();
    }
}
