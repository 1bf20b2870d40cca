package com.quarevan.financial.module.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.lanrovan.android.loginregistersdk.model.LrAccountResp;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.quarevan.financial.user.UserCenterHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;
import unnamed.AuthorizationChecker;
import unnamed.FinanceUtils;
import unnamed.LoginType;

/**
 * J15: before the asset tab the app checks the asset authorization (as the asset tab and the web
 * pages' check call do); the server asks for consent, the sheet shows its texts, a decline is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetAuthTest {

    private static void idleUntil(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theCheckShowsTheConsentSheetAndReportsADecline() throws Exception {
        // Read once when the checker loads, as the app's start sets it.
        FinanceUtils.fundHost = StubServer.start().baseUrl();
        AppContextStatic.setContext(RuntimeEnvironment.getApplication());
        LrAccountResp resp = new LrAccountResp();
        resp.uid = 10001;
        resp.account = "demo_user";
        resp.token = "tk-auth";
        resp.tokenExpire = System.currentTimeMillis() + 7L * 24 * 3600 * 1000;
        UserCenterHelper.onLoginSuccess(resp, LoginType.USERNAME);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int[] result = {-9};

        AuthorizationChecker.checkAuthorization(host, AuthorizationChecker.authorizationCheckUrl, code -> result[0] = code);
        idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(AssetAuthAct.class.getName(), started.getComponent().getClassName());
        ActivityController<AssetAuthAct> controller = Robolectric.buildActivity(AssetAuthAct.class, started);
        controller.setup();
        AssetAuthAct page = controller.get();
        assertEquals("资产信息授权", page.titleText.getText().toString());

        // Declining closes the sheet; the asset tab hears "not authorized".
        page.disagreeView.performClick();
        assertTrue(page.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(1, result[0]);
    }
}
