package com.quarevan.financial.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanrovan.android.neutron.NeutronConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;
import unnamed.ApiError;
import unnamed.LoginState;
import unnamed.ResultCallback;
import unnamed.WacUserInfo;

/** J6: the login page the sdk-user login route opens signs in with account and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Test
    public void passwordLoginSignsTheUserIn() throws Exception {
        LoginState.INSTANCE.userInfo = new WacUserInfo();
        // The device is on Wi-Fi.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new NeutronConfig().login(host, null, new ResultCallback() {
            @Override
            public void onDone(String result) {
            }

            @Override
            public void onError(ApiError error) {
            }
        });
        UniversalLoginActivity page = Robolectric.buildActivity(UniversalLoginActivity.class, intent).setup().get();
        if (page.smsLoginMode) {
            page.loginModeSwitchText.performClick();
        }
        page.accountInput.setText("demo_user");
        page.passwordInput.setText("demo1234");
        page.agreementCheckBox.setChecked(true);
        page.passwordLoginButton.performClick();
        for (int i = 0; i < 200 && LoginState.instance.userInfo.uid == 0; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(10001L, LoginState.instance.userInfo.uid);
    }
}
