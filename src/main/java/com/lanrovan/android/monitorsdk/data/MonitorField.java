package com.lanrovan.android.monitorsdk.data;

/**
 * What the monitor watches; a MonitorConfig turns each on, and ReportManager picks the reporter
 * by it.
 */
public enum MonitorField {
    MONITOR_APP_CRASH,
    MONITOR_ANR,
    MONITOR_CUSTOM_ERROR,
    MONITOR_NETWORK,
    MONITOR_PERFORMANCE
}
