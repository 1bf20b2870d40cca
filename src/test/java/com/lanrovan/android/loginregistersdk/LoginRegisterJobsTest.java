package com.lanrovan.android.loginregistersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;
import unnamed.ApiError;
import unnamed.LoginState;
import unnamed.ResultCallback;
import unnamed.WacUserInfo;

/** The login SDK's entry (LoginRegisterNeutronService), as the sdk-user routes call it. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterJobsTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private final List<String> answers = new ArrayList<>();
    private final ResultCallback callback = new ResultCallback() {
        @Override
        public void onDone(String result) {
            answers.add(result);
        }

        @Override
        public void onError(ApiError error) {
            answers.add("error " + error.errorCode);
        }
    };

    @Before
    public void signedOut() {
        // The login screen locks the account to a saved identity, so start with none.
        LoginState.INSTANCE.userInfo = new WacUserInfo();
    }

    /** sdk-user/login: the login screen opens with the caller's default account filled in. */
    @Test
    public void loginScreenShowsTheDefaultAccount() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new LoginRegisterNeutronService().openLoginAct(host, "defAccountName=13800000001", callback);
        LrLoginActivity screen = Robolectric.buildActivity(LrLoginActivity.class, intent).setup().get();
        assertEquals("13800000001", ((EditText) screen.findViewById(R.id.etAccount)).getText().toString());
    }

    /** sdk-user/loginWithUsernameAndPassword: signs in at the account server, answers and stores the user. */
    @Test
    public void passwordLoginAnswersAndStoresTheUser() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new LoginRegisterNeutronService().loginWithUsernameAndPassword(host, "username=demo_user&password=demo1234", callback);
        for (int i = 0; i < 200 && answers.isEmpty(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        JSONObject answer = new JSONObject(answers.get(0));
        assertEquals("success", answer.getString("status"));
        assertEquals(10001L, answer.getJSONArray("users").getJSONObject(0).getLong("uid"));
        assertEquals(10001L, LoginState.instance.userInfo.uid);
    }

    /** A password login missing the password is refused before any request. */
    @Test
    public void passwordLoginWithoutPasswordIsRefused() {
        new LoginRegisterNeutronService().loginWithUsernameAndPassword(null, "username=demo_user", callback);
        assertTrue(answers.contains("error 1000"));
    }
}
