/*
 * Sets up HTTP DNS: installs an EmptyReporter on DnsManager, initialises HttpDnsHelper, then
 * registers three hosts with WacDns.
 */
package com.quarevan.financial.util;

import com.lanrovan.android.financelib.http.HttpDnsHelper;
import com.lanrovan.android.httpclient.WacDns;
import com.lanrovan.httpdns.DnsManager;
import com.lanrovan.httpdns.report.EmptyReporter;

public final class HttpDnsUtil {
    public static void initHttpDns() {
        DnsManager.setReporter(new EmptyReporter());
        HttpDnsHelper.getInstance().init();
        WacDns.addHost("8.service.example");
        WacDns.addHost("fund.service.example");
        WacDns.addHost("fund.fundservice.example");
    }
}
