package com.lanrovan.android.financelib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrovan.android.financelib.http.HttpDnsHelper;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * J31: the app's HTTP DNS start (HttpDnsUtil.initHttpDns calls HttpDnsHelper.init) loads the hive
 * config http_dns_whitelist; web requests (BridgeDns) then ask shouldUseHttpDns.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpDnsHelperTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Test
    public void whitelistFromHiveDecidesWhichWebUrlsUseHttpDns() throws Exception {
        HttpDnsHelper helper = HttpDnsHelper.getInstance();
        assertFalse(helper.shouldUseHttpDns("https://m.service.example/finance/h5/index.htm"));

        helper.init().get(10, TimeUnit.SECONDS);

        assertTrue(helper.shouldUseHttpDns("https://m.service.example/finance/h5/index.htm"));
        // H5 rules list exact paths: another path or another host stays on the system resolver
        assertFalse(helper.shouldUseHttpDns("https://m.service.example/finance/h5/other.htm"));
        assertFalse(helper.shouldUseHttpDns("https://8.service.example/finance/h5/index.htm"));
    }
}
