package com.jalvotra.financessdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.link.UrlDistributor;
import com.quarevan.financial.ReturningUser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * The app's start hands SDKManager the host's app id; the fund SDK started on it takes the
 * login links (app 41 signs in itself), and its launcher answers with the host's session.
 */
@RunWith(RobolectricTestRunner.class)
public class FundSdkStartTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Test
    public void sdkStartsWithTheHostsAppIdAndSession() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(41, SDKManager.getInstance().getAppId());

        ReturningUser.start();
        assertTrue(UrlDistributor.canHandle("lanrovan://login"));

        new FinanceSDKLauncher().getLifecycleCallback().onInit(app, new HostInfoExtractor() {
            public boolean isTestEnvironment() { return true; }
            public String getAppId() { return "41"; }
            public String getHostName() { return "host"; }
            public String getHostVersion() { return "1.0"; }
            public boolean isLogin() { return true; }
            public String getAccessToken() { return "token-fund-user"; }
            public String getRefreshToken() { return "refresh"; }
            public long getUid() { return 7L; }
            public String getToken() { return "token-fund-user"; }
        }, null);
        assertTrue(JalvotraFundEnv.getAppInfoExtractWrap().isLogin());
        assertEquals("token-fund-user", JalvotraFundEnv.getAppInfoExtractWrap().getAccessToken());
        assertEquals("41", JalvotraFundEnv.getAppInfoExtractWrap().getPlatformTag());
        assertEquals("7", JalvotraFundEnv.getAppInfoExtractWrap().getUserId());
    }
}
