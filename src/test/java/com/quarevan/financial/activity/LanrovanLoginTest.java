package com.quarevan.financial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanrovan.android.financelib.tools.CacheManager;
import com.quarevan.financial.R;
import com.quarevan.financial.model.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** J8: the older account-and-password login page signs in, remembers the account and closes with OK. */
@RunWith(RobolectricTestRunner.class)
public class LanrovanLoginTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Test
    public void passwordLoginStoresTheUserAndCloses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanrovanLoginActivity_.class);
        LanrovanLoginActivity page = Robolectric.buildActivity(LanrovanLoginActivity_.class, intent).setup().get();
        page.accountInput.setText("demo_user");
        page.passwordInput.setText("demo1234");
        page.findViewById(R.id.acc_user_info_submit).performClick();
        for (int i = 0; i < 200 && !page.isFinishing(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("demo_user", CacheManager.getString(LanrovanLoginActivity.previousAccountKey, ""));
        assertEquals(Long.valueOf(10001L), UserInfo.loadFromProfile().uid);
    }
}
