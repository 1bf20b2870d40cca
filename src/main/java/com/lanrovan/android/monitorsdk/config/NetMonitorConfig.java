package com.lanrovan.android.monitorsdk.config;

import com.lanrovan.android.monitorsdk.data.ReportField;

/**
 * Config of the network monitor: a request slower than maxRequestErrorTime (ms) is reported as
 * slow.
 */
public class NetMonitorConfig extends Config {
    private final long maxRequestErrorTime;

    public NetMonitorConfig(ReportField[] reportFields, String fromUri, long maxRequestErrorTime) {
        super(reportFields, fromUri);
        this.maxRequestErrorTime = maxRequestErrorTime;
    }

    public long getMaxRequestErrorTime() {
        return maxRequestErrorTime;
    }
}
