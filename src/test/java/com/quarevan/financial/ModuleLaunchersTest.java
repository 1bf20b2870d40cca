package com.quarevan.financial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import com.lanrovan.android.loginregistersdk.model.LrAccountResp;
import com.quarevan.financial.dev.DevUtil;
import com.quarevan.financial.financesdk.FinanceSDK;
import com.quarevan.financial.user.UserCenterHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.FinanceApiConfig;
import unnamed.LoginType;

import stubs.server.StubServer;

/**
 * The modules' launchers as the app's start (FinanceApp → SdkInitHelperNew.init) runs them: each
 * module set itself up; a sign-in puts the user's token into the api host's web cookies, a
 * sign-out clears them.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleLaunchersTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Test
    public void theStartSetsUpTheModulesAndSignInAndOutReachThem() {
        assertEquals(DevUtil.isProdEnv() ? "https://site.example" : "http://site-test.example",
                com.finance.home.presentation.Constants.mainSite);
        assertEquals(System.getProperty("finance.host"), FinanceApiConfig.BASE_URL);

        FinanceSDK.setBaseUrl("https://api.finance.example");
        CookieManager.getInstance().removeAllCookie();
        LrAccountResp resp = new LrAccountResp();
        resp.uid = 10001;
        resp.account = "demo_user";
        resp.token = "tk-launch";
        resp.tokenExpire = System.currentTimeMillis() + 7L * 24 * 3600 * 1000;
        UserCenterHelper.onLoginSuccess(resp, LoginType.USERNAME);
        assertTrue(CookieManager.getInstance().hasCookies());

        UserCenterHelper.logout();
        ShadowLooper.idleMainLooper();
        assertFalse(CookieManager.getInstance().hasCookies());
    }
}
