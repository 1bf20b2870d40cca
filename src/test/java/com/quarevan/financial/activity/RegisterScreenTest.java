package com.quarevan.financial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanrovan.android.financelib.tools.CacheManager;
import com.quarevan.financial.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** J7: the register page checks the number at the account server before the next step. */
@RunWith(RobolectricTestRunner.class)
public class RegisterScreenTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private Intent next(String phone) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UniversalRegisterActivity.class);
        UniversalRegisterActivity page = Robolectric.buildActivity(UniversalRegisterActivity.class, intent).setup().get();
        page.etPhone.setText(phone);
        page.findViewById(R.id.btnNext).performClick();
        Intent started = null;
        for (int i = 0; i < 200 && started == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            started = shadowOf(page).getNextStartedActivity();
        }
        assertNotNull(started);
        return started;
    }

    /** A free number goes on to setting the password, carrying the number. */
    @Test
    public void freeNumberOpensThePasswordStep() throws Exception {
        Intent started = next("13900000009");
        assertEquals(PhoneRegisterActivity_.class.getName(), started.getComponent().getClassName());
        assertEquals("13900000009", started.getStringExtra("extra.phone"));
    }

    /** A registered number (2204) is remembered and the login page opens instead. */
    @Test
    public void registeredNumberOpensLogin() throws Exception {
        Intent started = next("13800000001");
        assertEquals(UniversalLoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("13800000001", CacheManager.getString(UniversalRegisterActivity.previousAccountKey, ""));
    }

    /** The password step's intent builder opens it for a result. */
    @Test
    public void builderOpensThePasswordStepForAResult() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new PhoneRegisterActivity_.IntentBuilder_(host).startForResult(2);
        assertEquals(PhoneRegisterActivity_.class.getName(),
                shadowOf(host).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
