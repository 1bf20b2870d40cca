package com.lanrovan.android.loginregistersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.lanrovan.android.loginregistersdk.activity.LrRegisterActivity;
import com.lanrovan.android.loginregistersdk.activity.LrSetPwdActivity;
import com.lanrovan.android.loginregistersdk.activity.LrVerifyPhoneActivity;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.quarevan.financial.activity.MainActivity;
import com.quarevan.financial.activity.ShadowGifViewUtils;
import com.quarevan.financial.activity.TempActivity;
import com.quarevan.financial.user.UserCenterHelper;
import com.quarevan.financial.util.PreferenceManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.AccountRoutes;
import stubs.server.StubServer;
import unnamed.EmptyRunnable;
import unnamed.LoginState;
import unnamed.PrefsUtils;

/** A new user registers through the app's register link (nt://sdk-user/register) and stays signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class)
public class RegisterLinkTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @After
    public void signOut() {
        UserCenterHelper.logout();
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The intent of the next screen of that kind started, once it has been. */
    private Intent started(Class<? extends Activity> screen) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent intent = shadowOf(app).getNextStartedActivity();
            next[0] = intent != null && screen.getName().equals(intent.getComponent().getClassName()) ? intent : next[0];
            return next[0] != null;
        });
        return next[0];
    }

    @Test
    public void registeredUserStaysSignedInAndReadsItsInfo() throws Exception {
        MainActivity.mainCreated = false;
        // one application per process on a device; the helper keeps the first test's otherwise
        EmptyRunnable.appContext = app;
        PrefsUtils.getSharedPrefs(null).edit().putBoolean("isAgreePrivacyPolicy", true).apply();
        PreferenceManager.setGuideShown();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // the link comes in as a tapped link does; each screen it starts is built in turn
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("nt://sdk-user/register"), app, TempActivity.class);
        for (int step = 0; !LrRegisterActivity.class.getName().equals(intent.getComponent().getClassName()); step++) {
            Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            ShadowLooper.idleMainLooper();
            intent = shadowOf(app).getNextStartedActivity();
            assertTrue("no register page", intent != null && step < 10);
        }
        String phone = "13900000049";
        LrRegisterActivity register = Robolectric.buildActivity(LrRegisterActivity.class, intent).setup().get();
        waitFor(() -> register.protocolTextView.getText().toString().contains("《"));
        register.phoneInput.setText(phone);
        register.agreeCheckBox.setChecked(true);
        register.getCodeButton.performClick();
        Intent verifyIntent = started(LrVerifyPhoneActivity.class);
        LrVerifyPhoneActivity verify = Robolectric.buildActivity(LrVerifyPhoneActivity.class, verifyIntent).setup().get();
        verify.verifyCodeInput.setText(AccountRoutes.INBOX.get(phone));
        verify.verifyButton.performClick();
        Intent setPwdIntent = started(LrSetPwdActivity.class);
        LrSetPwdActivity setPwd = Robolectric.buildActivity(LrSetPwdActivity.class, setPwdIntent).setup().get();
        setPwd.passwordInput.setText("abc12345");
        setPwd.confirmButton.performClick();
        waitFor(setPwd::isFinishing);
        // each page hands its result back to the one that started it
        shadowOf(verify).receiveResult(setPwdIntent, shadowOf(setPwd).getResultCode(), shadowOf(setPwd).getResultIntent());
        shadowOf(register).receiveResult(verifyIntent, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        assertEquals(phone, LoginState.INSTANCE.userInfo.mobNum);

        // the user's info and avatar, as the SDK's callers fetch them
        List<String> answers = new ArrayList<>();
        INeutronCallBack callback = new INeutronCallBack() {
            @Override
            public void onDone(String result) {
                answers.add(result);
            }

            @Override
            public void onError(NeutronError error) {
                answers.add("error " + error.getCode());
            }
        };
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NeutronProviders.of(host).open("nt://sdk-user/fetchUserAvatarURL", host, callback);
        waitFor(() -> answers.size() == 1);
        NeutronProviders.of(host).open("nt://sdk-user/fetchCurrentUserModel", host, callback);
        waitFor(() -> answers.size() == 2);
        assertTrue(answers.get(0), answers.get(0).contains("\"success\""));
        JSONObject info = new JSONObject(answers.get(1));
        assertEquals(phone, info.getString("mobNum"));
        assertEquals(LoginState.INSTANCE.userInfo.uid, info.getLong("uid"));
        assertTrue(LoginState.INSTANCE.isLoggedIn());
    }
}
