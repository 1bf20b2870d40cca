package com.quarevan.financial.module.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.lanrovan.android.loginregistersdk.model.LrAccountResp;
import com.quarevan.financial.user.UserCenterHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;
import unnamed.AuthorizationChecker;
import unnamed.LoginType;

/**
 * J15: before the asset tab the app checks the asset authorization (as the asset tab and the web
 * pages' check call do); the server asks for consent, the sheet shows its texts, a decline is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetAuthTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    private final int[] result = {-9};
    /** A web page's check names its own scene (see ApiResponseHandler). */
    private static final String QUERY = "?mode=1&sourceBid=finance&targetBid=fund&scene=fund-holding&from=";

    /** Signs in, runs the check and opens the consent sheet it asks for. */
    private ActivityController<AssetAuthAct> openSheet(String token, String query) throws Exception {
        LrAccountResp resp = new LrAccountResp();
        resp.uid = 10001;
        resp.account = "demo_user";
        resp.token = token;
        resp.tokenExpire = System.currentTimeMillis() + 7L * 24 * 3600 * 1000;
        UserCenterHelper.onLoginSuccess(resp, LoginType.USERNAME);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        AuthorizationChecker.checkAuthorization(host, AuthorizationChecker.authorizationCheckUrl + query, code -> result[0] = code);
        idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(AssetAuthAct.class.getName(), started.getComponent().getClassName());
        ActivityController<AssetAuthAct> controller = Robolectric.buildActivity(AssetAuthAct.class, started);
        controller.setup();
        assertEquals("资产信息授权", controller.get().titleText.getText().toString());
        return controller;
    }

    @Test
    public void theCheckShowsTheConsentSheetAndReportsADecline() throws Exception {
        ActivityController<AssetAuthAct> controller = openSheet("tk-auth", "");
        AssetAuthAct page = controller.get();

        // Declining closes the sheet; the asset tab hears "not authorized".
        page.disagreeView.performClick();
        assertTrue(page.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(1, result[0]);
    }

    @Test
    public void agreeingIsStoredAtTheServerAndTheNextCheckPasses() throws Exception {
        ActivityController<AssetAuthAct> controller = openSheet("tk-auth-agree", QUERY);
        AssetAuthAct page = controller.get();

        page.agreeView.performClick();
        idleUntil(page::isFinishing);
        assertTrue(page.agreed);
        controller.pause().stop().destroy();

        // The server keeps the consent: the next check needs no sheet.
        result[0] = -9;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AuthorizationChecker.checkAuthorization(host, AuthorizationChecker.authorizationCheckUrl + QUERY, code -> result[0] = code);
        idleUntil(() -> result[0] != -9);
        assertEquals(0, result[0]);
    }
}
