package com.lanrovan.httpdns;

import com.lanrovan.httpdns.report.Reporter;

/**
 * Stand-in for the in-house HTTP DNS library's entry (not in the tree): keeps the reporter the app
 * sets for the library's events. The stand-in queries no DNS service, so it reports nothing.
 */
public final class DnsManager {
    private static volatile Reporter reporter;

    private DnsManager() {
    }

    public static void setReporter(Reporter value) {
        reporter = value;
    }
}
