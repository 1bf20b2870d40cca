package com.quarevan.financial.webview;

import static com.quarevan.financial.activity.SignedInLinksTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.android.lanrovan.webview.app.WacWebViewActivity;
import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.quarevan.financial.ReturningUser;
import com.quarevan.financial.activity.MainActivity;
import com.quarevan.financial.activity.ShadowGifViewUtils;
import com.quarevan.financial.user.UserCenterHelper;
import com.quarevan.financial.util.PreferenceManager;

import org.json.JSONObject;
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

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;
import unnamed.ActionEntry;
import unnamed.BridgeRegistry;
import unnamed.EmptyRunnable;
import unnamed.JsCallback;
import unnamed.LoginState;

/**
 * Issue 73: a web page's loginThenOpen (WebBridgeInitializer) opens the login SDK's page
 * (nt://sdk-user/login); the page's call hears one answer, and its page opens only after a sign-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class)
public class WebLoginBridgeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> answers = new ArrayList<>();
    /** The intent the page's call started the login page with. */
    private Intent started;

    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Before
    public void start() {
        MainActivity.mainCreated = false;
        EmptyRunnable.appContext = app;
        PreferenceManager.setGuideShown();
        ReturningUser.start();
    }

    @After
    public void signOut() {
        UserCenterHelper.logout();
    }

    /** A page of the web container calls the bridge; returns the login page it starts, built as Android would. */
    private ActivityController<LrLoginActivity> callFromPage(WacWebViewActivity web, String bridge, String args) throws Exception {
        WacWebViewFragment page = (WacWebViewFragment) web.getSupportFragmentManager().findFragmentByTag("webview");
        ((ActionEntry) BridgeRegistry.actions.get(bridge)).handler.handle(page.getWebViewHolder(), new JSONObject(args),
                new JsCallback() {
                    @Override
                    public void callback(String result) {
                        answers.add(result);
                    }

                    @Override
                    public void respond(int code, String message) {
                        answers.add(code + " " + message);
                    }
                });
        ShadowLooper.idleMainLooper();
        started = shadowOf(web).getNextStartedActivity();
        assertEquals(LrLoginActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(LrLoginActivity.class, started).setup();
    }

    /** The login page has closed: its result goes back to the web screen, as Android hands it. */
    private void handBack(WacWebViewActivity web, ActivityController<LrLoginActivity> login) {
        LrLoginActivity page = login.get();
        login.pause().stop().destroy();
        shadowOf(web).receiveResult(started, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void loginThenOpenOpensItsPageOnlyAfterASignIn() throws Exception {
        String target = System.getProperty("finance.host") + "/app/tips/q2";
        WacWebViewActivity web = Robolectric.buildActivity(WacWebViewActivity.class,
                new Intent(app, WacWebViewActivity.class).putExtra("from_url", System.getProperty("finance.host") + "/app/tips/q1"))
                .setup().get();
        ShadowLooper.idleMainLooper();

        // signed out, the user leaves the login page with its back button: nothing opens, the call hears "cancel" once
        ActivityController<LrLoginActivity> login = callFromPage(web, "loginThenOpen", "{\"url\":\"" + target + "\"}");
        login.get().findViewById(R.id.lr_title_back).performClick();
        handBack(web, login);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("[{\"status\":\"cancel\"}]", answers.toString());
        assertFalse(LoginState.INSTANCE.isLoggedIn());

        // demo_user signs in: the page opens once, the call hears "success" once
        answers.clear();
        login = callFromPage(web, "loginThenOpen", "{\"url\":\"" + target + "\"}");
        LrLoginActivity page = login.get();
        page.accountInput.setText("demo_user");
        page.pwdInput.setText("demo1234");
        if (page.agreeCheckBox.isShown()) {
            page.agreeCheckBox.setChecked(true);
        }
        page.loginButton.performClick();
        waitFor(LoginState.INSTANCE::isLoggedIn);
        handBack(web, login);
        List<Intent> opened = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (WacWebViewActivity.class.getName().equals(next.getComponent().getClassName())) {
                opened.add(next);
            }
        }
        assertEquals(1, opened.size());
        assertEquals(target, opened.get(0).getStringExtra("from_url"));
        assertEquals("[{\"status\":\"success\"}]", answers.toString());
    }
}
