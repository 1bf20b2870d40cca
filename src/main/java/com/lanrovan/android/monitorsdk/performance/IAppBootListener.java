package com.lanrovan.android.monitorsdk.performance;

/**
 * The host's listener for the end of the app's boot (MonitorSDK.setAppBootListener).
 */
public interface IAppBootListener {
}
