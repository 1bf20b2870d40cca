package com.quarevan.financial.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.quarevan.financial.activity.SignedInLinksTest.signInOn;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;

import com.android.lanrovan.webview.WebViewSDK;
import com.android.lanrovan.webview.app.WacWebViewActivity;
import com.android.lanrovan.webview.webview.SystemWebViewImpl;
import com.lanrovan.android.neutron.NeutronConfig;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.quarevan.financial.ReturningUser;
import com.quarevan.financial.activity.MainActivity;
import com.quarevan.financial.activity.NativeAdActivity;
import com.quarevan.financial.activity.ShadowGifViewUtils;
import com.quarevan.financial.activity.TempActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;
import unnamed.ApiError;
import unnamed.EmptyRunnable;
import unnamed.FinanceUtils;
import unnamed.LoginState;
import unnamed.ResultCallback;

/**
 * Links the app's own link table (RouteUtil) takes: the web page's changePwd call, which hands it
 * wacaifinance://home with a ClearUserInfoEvent, and the links no page serves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class)
public class ChangePwdLinkTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Before
    public void signIn() throws Exception {
        EmptyRunnable.appContext = app;
        PreferenceManager.setGuideShown();
        ReturningUser.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent login = new NeutronConfig().login(host, null, new ResultCallback() {
            @Override
            public void onDone(String result) {
            }

            @Override
            public void onError(ApiError error) {
            }
        });
        signInOn(login);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the login's own follow-ups are not part of these jobs
        }
    }

    @After
    public void signOut() {
        UserCenterHelper.logout();
    }


    /**
     * The page of the intent has loaded (the web engine, which Robolectric doesn't run, reports its
     * address) and calls changePwd through the web container's bridge, as its script does; returns the page.
     */
    private Activity callChangePwdOn(Intent page) {
        WacWebViewActivity act = Robolectric.buildActivity(WacWebViewActivity.class, page).setup().get();
        ShadowLooper.idleMainLooper();
        SystemWebViewImpl web = findWebView(act.getWindow().getDecorView());
        String url = page.getStringExtra("from_url");
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        shadowOf(web).getWebChromeClient().onJsPrompt(web, url,
                "{\"method\":\"changePwd\",\"params\":{},\"callbackId\":\"cb_1\"}", "", new JsPromptResult(result -> { }));
        ShadowLooper.idleMainLooper();
        return act;
    }

    /** The settings' change-password row opens the stand-in's change_pwd_h5 page; its changePwd call signs the user out. */
    @Test
    public void changePwdOnTheChangePasswordPageSignsTheUserOut() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NeutronProviders.of(from).open("nt://sdk-user/changepassword", from, null);
        ShadowLooper.idleMainLooper();
        Intent page = shadowOf(from).getNextStartedActivity();
        assertTrue(page.getStringExtra("from_url"), page.getStringExtra("from_url").startsWith(FinanceUtils.baseUrl + "/change_pwd_h5"));

        Activity act = callChangePwdOn(page);

        assertTrue(act.isFinishing());
        assertFalse(LoginState.INSTANCE.isLoggedIn());
        assertFalse(SDKManager.getInstance().getUserInfo().isLoggedIn());
        assertFalse(UserCenterHelper.isSdkLoggedIn());
        assertEquals("密码已修改，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    /** The same call from another page (a fund page of the stand-in) only closes it. */
    @Test
    public void changePwdOnAnotherPageOnlyClosesIt() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewSDK.open(from, FinanceUtils.baseUrl + "/fund/hot");

        Activity act = callChangePwdOn(shadowOf(from).getNextStartedActivity());

        assertTrue(act.isFinishing());
        assertTrue(LoginState.INSTANCE.isLoggedIn());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Links of the table that no page serves come back to the table through the app's dispatch:
     * tapped, they open nothing past the main screen; handed to WcbUrlDispatchEvent, it says so.
     */
    @Test
    public void linksNoPageServesOpenNothing() throws Exception {
        for (String url : new String[]{"wacaifinance://fundListActivity", "wacaifinance://gotonew"}) {
            MainActivity.mainCreated = false;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url), app, TempActivity.class);
            List<Activity> passed = new ArrayList<>();
            for (int step = 0; intent != null && step < 10; step++) {
                passed.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get());
                ShadowLooper.idleMainLooper();
                intent = shadowOf(app).getNextStartedActivity();
            }
            // past the main screen, which dispatches the link, only the home's own popup ad
            Activity main = passed.stream().filter(MainActivity.class::isInstance).findFirst().get();
            for (Activity after : passed.subList(passed.indexOf(main) + 1, passed.size())) {
                assertTrue(url + ": " + passed, after instanceof NativeAdActivity);
            }

            assertFalse(url, new WcbUrlDispatchEvent(main, url).dispatch());
            assertNull(url, shadowOf(app).getNextStartedActivity());
        }
    }

    private static SystemWebViewImpl findWebView(View view) {
        if (view instanceof SystemWebViewImpl) {
            return (SystemWebViewImpl) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SystemWebViewImpl found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
