package com.lanrovan.android.loginregistersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanrovan.android.loginregistersdk.activity.LrBindPhoneActivity;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.lanrovan.android.loginregistersdk.activity.LrNickNameActivity;
import com.lanrovan.android.loginregistersdk.activity.LrRong360Activity;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;
import unnamed.LoginState;
import unnamed.WacUserInfo;

/** The login SDK's session routes (nt://sdk-user/...), opened through the route table as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterRoutesTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private final List<String> answers = new ArrayList<>();
    private final INeutronCallBack callback = new INeutronCallBack() {
        @Override
        public void onDone(String result) {
            answers.add(result);
        }

        @Override
        public void onError(NeutronError error) {
            answers.add("error " + error.getCode());
        }
    };
    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void signOut() {
        LoginState.INSTANCE.userInfo = new WacUserInfo();
    }

    private static void signIn(String token) {
        WacUserInfo user = new WacUserInfo();
        user.uid = 10001L;
        user.token = token;
        user.nickname = "示例用户";
        LoginState.INSTANCE.userInfo = user;
    }

    /** Signs in through the login SDK's password route; the stand-in hands out the session's token. */
    private void logIn(String account, String password) throws InterruptedException {
        NeutronProviders.of(activity).open("nt://sdk-user/loginWithUsernameAndPassword?username=" + account + "&password=" + password, activity, callback);
        awaitAnswer();
        answers.clear();
    }

    private void awaitAnswer() throws InterruptedException {
        for (int i = 0; i < 200 && answers.isEmpty(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The login screen (sdk-user/login) offers the sign-ins the share SDK has channels for. */
    @Test
    public void loginScreenOffersTheThirdPartySignIns() {
        LoginState.INSTANCE.userInfo = new WacUserInfo();
        NeutronProviders.of(activity).open("nt://sdk-user/login", activity, callback);
        Intent started = shadowOf(activity).getNextStartedActivity();
        LrLoginActivity screen = Robolectric.buildActivity(LrLoginActivity.class, started).setup().get();
        for (int id : new int[]{R.id.tvThirdWeiXin, R.id.tvThirdQq, R.id.tvThirdSina}) {
            assertEquals(View.VISIBLE, screen.findViewById(id).getVisibility());
        }
    }

    /** sdk-user/tokenLogin, as the account switch opens it: a live token signs its account in again. */
    @Test
    public void tokenLoginSignsTheTokensAccountIn() throws Exception {
        logIn("demo_user", "demo1234");
        String token = LoginState.INSTANCE.userInfo.token;
        LoginState.INSTANCE.userInfo = new WacUserInfo();
        NeutronProviders.of(activity).open("nt://sdk-user/tokenLogin?account=demo_user&loginType=1&token=" + token, activity, callback);
        awaitAnswer();
        assertEquals("success", new JSONObject(answers.get(0)).getString("status"));
        assertEquals(10001L, LoginState.INSTANCE.userInfo.uid);
    }

    /** sdk-user/logout: the user is signed out at once and the caller hears "success". */
    @Test
    public void logoutSignsTheUserOut() throws Exception {
        signIn("tk-10001-logout");
        NeutronProviders.of(activity).open("nt://sdk-user/logout", activity, callback);
        assertEquals("success", new JSONObject(answers.get(0)).getString("status"));
        assertFalse(LoginState.FeatureToggle.isLoggedIn());
        assertEquals("", LoginState.INSTANCE.userInfo.token);
    }

    /** sdk-user/mobile: a signed-in user gets the bind-phone screen. */
    @Test
    public void bindMobileOpensTheBindPhoneScreen() {
        signIn("tk-10001-bind");
        NeutronProviders.of(activity).open("nt://sdk-user/mobile", activity, callback);
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LrBindPhoneActivity.class.getName(), started.getComponent().getClassName());
        LrBindPhoneActivity screen = Robolectric.buildActivity(LrBindPhoneActivity.class, started).setup().get();
        assertTrue(screen.findViewById(R.id.lr_edt_phoneNum) instanceof EditText);
    }

    /** sdk-user/updateNickName: the server keeps the new nickname and so does the stored user. */
    @Test
    public void updateNickNameStoresTheNewName() throws Exception {
        logIn("second_user", "pass5678");
        NeutronProviders.of(activity).open("nt://sdk-user/updateNickName?nickName=Neo", activity, callback);
        awaitAnswer();
        assertEquals("Neo", new JSONObject(answers.get(0)).getString("newNickName"));
        assertEquals("Neo", LoginState.INSTANCE.userInfo.nickname);
    }

    /** From the login SDK's nickname screen: a typed name with a space and an ampersand is kept whole. */
    @Test
    public void nicknameScreenStoresTheTypedNameWhole() throws Exception {
        logIn("second_user", "pass5678");
        LrNickNameActivity screen = Robolectric.buildActivity(LrNickNameActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_nickname)).setText("Neo & Co");
        screen.findViewById(R.id.lr_title_right).performClick();
        for (int i = 0; i < 200 && !"Neo & Co".equals(LoginState.INSTANCE.userInfo.nickname); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Neo & Co", LoginState.INSTANCE.userInfo.nickname);
    }

    /** sdk-user/activeR360: the partner's account is activated with its ID number and signed in. */
    @Test
    public void partnerActivationSignsThePartnerAccountIn() throws Exception {
        LoginState.INSTANCE.userInfo = new WacUserInfo();
        NeutronProviders.of(activity).open("nt://sdk-user/activeR360?tips=r360-7f3a", activity, callback);
        Intent started = shadowOf(activity).getNextStartedActivity();
        LrRong360Activity screen = Robolectric.buildActivity(LrRong360Activity.class, started).setup().get();
        TextView ok = screen.findViewById(R.id.lr_360btn_ok);
        ((EditText) screen.findViewById(R.id.lr_edt_identity)).setText("1101011990");
        assertFalse(ok.isEnabled());
        ((EditText) screen.findViewById(R.id.lr_edt_identity)).setText("11010119900101123X");
        assertTrue(ok.isEnabled());
        ok.performClick();
        awaitAnswer();
        assertEquals(10002L, new JSONObject(answers.get(0)).getLong("uid"));
        assertEquals(10002L, LoginState.INSTANCE.userInfo.uid);
        assertTrue(screen.isFinishing());
    }
}
