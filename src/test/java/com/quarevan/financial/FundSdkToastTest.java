package com.quarevan.financial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.jalvotra.financessdk.app.activity.PersonInfoAuthActivity;
import com.quarevan.financial.activity.TempActivity;
import com.quarevan.financial.activity.UniversalLoginActivity;
import com.lanrovan.android.neutron.NeutronConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.server.StubServer;
import unnamed.ApiError;
import unnamed.LoginState;
import unnamed.ResultCallback;

/**
 * The fund SDK's toasts show through the app's toast: a signed-in user taps a fund redeem link, the
 * fund SDK sends the user, who has no real-name account, to its real-name page, and a code asked for
 * a number the server refuses shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class FundSdkToastTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Test
    public void refusedCodeRequestShowsTheServersMessage() throws Exception {
        ReturningUser.start();
        Intent login = new NeutronConfig().login(Robolectric.buildActivity(Activity.class).setup().get(), null,
                new ResultCallback() {
                    @Override
                    public void onDone(String result) {
                    }

                    @Override
                    public void onError(ApiError error) {
                    }
                });
        UniversalLoginActivity page = Robolectric.buildActivity(UniversalLoginActivity.class, login).setup().get();
        if (page.smsLoginMode) {
            page.loginModeSwitchText.performClick();
        }
        page.accountInput.setText("demo_user");
        page.passwordInput.setText("demo1234");
        page.agreementCheckBox.setChecked(true);
        page.passwordLoginButton.performClick();
        waitFor(() -> LoginState.INSTANCE.isLoggedIn());

        Intent next = new Intent(Intent.ACTION_VIEW, Uri.parse("wacaimsupermarket://normalRedeem?name=Demo"
                + "&code=000001&usableRemainShare=100.5&bankName=Bank&bankAccount=6222&mode=1&tradeAccount=T1"),
                app, TempActivity.class);
        Activity screen = null;
        long end = System.currentTimeMillis() + 30000;
        // each screen the app starts opens, as Android would open it, up to the fund SDK's real-name page
        while (!(screen instanceof PersonInfoAuthActivity) && System.currentTimeMillis() < end) {
            if (next != null) {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            } else {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            next = shadowOf(app).getNextStartedActivity();
        }
        assertTrue(String.valueOf(screen), screen instanceof PersonInfoAuthActivity);

        ShadowToast.reset();
        ((EditText) screen.findViewById(com.jalvotra.financessdk.R.id.etPhone)).setText("23700000002");
        screen.findViewById(com.jalvotra.financessdk.R.id.tvGetVerify).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
