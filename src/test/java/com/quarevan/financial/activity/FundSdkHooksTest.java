package com.quarevan.financial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.quarevan.financial.activity.SignedInLinksTest.signInOn;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.app.activity.WebBaseActivity;
import com.jalvotra.financessdk.manager.BroadcastManager;
import com.lanrovan.android.neutron.NeutronConfig;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.quarevan.financial.ReturningUser;
import com.quarevan.financial.push.WcbUrlDispatchEvent;
import com.quarevan.financial.user.UserCenterHelper;
import com.quarevan.financial.util.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;
import unnamed.ApiError;
import unnamed.EmptyRunnable;
import unnamed.LoginState;
import unnamed.ResultCallback;

/**
 * The fund SDK asks the app through the hooks the app's start hands it (FinanceCallbackImp): its login
 * requests open the app's login page and hear the outcome; a token failure its page reports signs the
 * user out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class)
public class FundSdkHooksTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Before
    public void start() {
        MainActivity.mainCreated = false;
        // one application per process on a device; the helper keeps the first test's otherwise
        EmptyRunnable.appContext = app;
        PreferenceManager.setGuideShown();
        ReturningUser.start();
    }

    @After
    public void signOut() {
        UserCenterHelper.logout();
    }


    /** Builds the activity of each started intent in turn, as Android would, up to the login page; returns its intent. */
    private Intent loginPageFrom(Intent intent) throws Exception {
        for (int step = 0; intent != null && step < 10; step++) {
            if (UniversalLoginActivity.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
            Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            ShadowLooper.idleMainLooper();
            intent = shadowOf(app).getNextStartedActivity();
        }
        throw new AssertionError("no login page");
    }

    /** Signed out, lanrovan://login (tapped, or through the app's dispatch) opens the login page and answers its outcome. */
    @Test
    public void loginLinkOpensTheLoginPageAndAnswersItsOutcome() throws Exception {
        List<String> answers = new ArrayList<>();
        BroadcastManager.registerReceiver2(app, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                answers.add(intent.getAction());
            }
        }, "login_success", "login_failure");

        signInOn(loginPageFrom(new Intent(Intent.ACTION_VIEW, Uri.parse("lanrovan://login"), app, TempActivity.class)));
        ShadowLooper.idleMainLooper();
        assertEquals("[login_success]", answers.toString());

        UserCenterHelper.logout();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(new WcbUrlDispatchEvent(host, "lanrovan://login").dispatch());
        ActivityController<UniversalLoginActivity> left = Robolectric.buildActivity(UniversalLoginActivity.class,
                loginPageFrom(shadowOf(app).getNextStartedActivity())).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertEquals("[login_success, login_failure]", answers.toString());
    }

    /** A fund page whose server refused the session reports a token failure: the app signs the user out everywhere. */
    @Test
    public void tokenFailureOfAFundPageSignsTheUserOut() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        signInOn(new NeutronConfig().login(host, null, new ResultCallback() {
            @Override
            public void onDone(String result) {
            }

            @Override
            public void onError(ApiError error) {
            }
        }));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the login's own follow-ups are not part of this job
        }
        String balance = JalvotraFundEnv.getBaseUrl() + "/m/wacpay/balance/balance.htm";
        WebBaseActivity page = Robolectric.buildActivity(WebBaseActivity.class,
                new Intent(host, WebBaseActivity.class).putExtra("from_url", balance)).setup().get();
        ShadowLooper.idleMainLooper();

        // the page's server refused the session: the page goes on to its token failure link
        WebView web = page.getWebView();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, balance + "?token_failure=1");
        ShadowLooper.idleMainLooper();

        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginState.INSTANCE.isLoggedIn());
        assertFalse(SDKManager.getInstance().getUserInfo().isLoggedIn());
        assertFalse(UserCenterHelper.isSdkLoggedIn());
    }
}
