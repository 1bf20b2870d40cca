package com.quarevan.financial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.server.StubServer;
import unnamed.AccountUtils;
import unnamed.FinanceUtils;
import unnamed.LoginState;

/**
 * J6: the login screen as LoginUtil opens it, password mode; the loading dialog shows while the
 * login request is out and is gone once the account server has answered.
 */
@RunWith(RobolectricTestRunner.class)
public class UniversalLoginActivityTest {

    @Before
    public void setUp() {
        FinanceUtils.baseUrl = StubServer.start().baseUrl();
        // Robolectric's default network is a mobile one without a subtype name; a device has Wi-Fi or one.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private UniversalLoginActivity loginWith(String account, String password) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UniversalLoginActivity.class);
        UniversalLoginActivity activity = Robolectric.buildActivity(UniversalLoginActivity.class, intent).setup().get();
        if (activity.smsLoginMode) {
            activity.loginModeSwitchText.performClick();
        }
        activity.accountInput.setText(account);
        activity.passwordInput.setText(password);
        activity.agreementCheckBox.setChecked(true);
        activity.passwordLoginButton.performClick();
        assertTrue("loading dialog while the request is out", activity.loadingDialog.isShowing());
        for (int i = 0; i < 200 && activity.loadingDialog.isShowing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertFalse("loading dialog gone after the answer", activity.loadingDialog.isShowing());
        return activity;
    }

    @Test
    public void passwordLoginSignsInAndClosesTheScreen() throws Exception {
        UniversalLoginActivity activity = loginWith("demo_user", "demo1234");

        assertTrue(AccountUtils.isLoggedIn());
        assertEquals(10001L, LoginState.instance.userInfo.uid);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordKeepsTheScreenOpen() throws Exception {
        UniversalLoginActivity activity = loginWith("demo_user", "not-it");

        assertFalse(activity.isFinishing());
    }
}
