package com.quarevan.financial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.quarevan.financial.ReturningUser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** J9: "forgot password" opens with the account's phone and has a reset code sent to it at once. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Test
    public void openingSendsTheResetCode() throws Exception {
        ReturningUser.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindPasswordActivity_.class);
        intent.putExtra("extra.phone", "13800000001");
        FindPasswordActivity page = Robolectric.buildActivity(FindPasswordActivity_.class, intent).setup().get();
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(page.isFinishing());
        assertEquals(page.getString(com.quarevan.financial.R.string.promptSendSms, unnamed.ToastUtils2.formatPhone("13800000001")),
                ShadowToast.getTextOfLatestToast());
        assertFalse(page.sendCodeButton.isEnabled());
    }
}
