package com.lanrovan.android.monitorsdk.report;

import android.content.Context;

import com.lanrovan.android.monitorsdk.config.NetMonitorConfig;

import java.util.Map;

/**
 * Network exceptions (slow, overloaded or failed requests): kept and sent like ANR reports, in
 * their own folder, to the network monitor config's URI.
 */
public class NetExceptionReporter extends ExceptionReporter {

    public NetExceptionReporter(Context context, NetMonitorConfig config, Map<String, String> customData) {
        super(context, config, customData);
        mFolderName = "net-monitor";
        mFileSuffix = ".net";
    }
}
