package com.quarevan.financial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.quarevan.financial.activity.SignedInLinksTest.signInOn;
import static com.quarevan.financial.activity.SignedInLinksTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.activity.FundTradingActivity;
import com.jalvotra.financessdk.app.activity.PersonInfoAuthActivity;
import com.jalvotra.financessdk.app.activity.WebBaseActivity;
import com.jalvotra.financessdk.data.ProfileUser;
import com.jalvotra.financessdk.manager.BroadcastManager;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.lanrovan.android.neutron.NeutronConfig;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.quarevan.financial.ReturningUser;
import com.quarevan.financial.module.setting.account.change.AccountSwitchAct;
import com.quarevan.financial.module.setting.account.setting.AccountSettingFrag;
import com.quarevan.financial.module.setting.account.setting.AccountSettingTest;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.AccountRoutes;
import stubs.server.StubServer;
import unnamed.ApiError;
import unnamed.EmptyRunnable;
import unnamed.LoginState;
import unnamed.ResultCallback;

/**
 * The fund SDK asks the app through the hooks the app's start hands it (FinanceCallbackImp): its login
 * requests open the app's login page and hear the outcome; a token failure its page reports signs the
 * user out. The app tells the fund SDK of each sign-in (its launch checks) and sign-out (its user's
 * profile is cleared).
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

    private static final String REDEEM = "wacaimsupermarket://normalRedeem?name=Demo&code=000001"
            + "&usableRemainShare=100.5&bankName=Bank&bankAccount=6222&mode=1&tradeAccount=T1";

    /** The account signs in on the app's login page. */
    private void signIn(String account, String password) throws Exception {
        signInOn(new NeutronConfig().login(Robolectric.buildActivity(Activity.class).setup().get(), null,
                new ResultCallback() {
                    @Override
                    public void onDone(String result) {
                    }

                    @Override
                    public void onError(ApiError error) {
                    }
                }), account, password);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the login's own follow-ups are not part of this job
        }
    }

    /** The account signs in on the login SDK's page (nt://sdk-user/login, as the home avatar opens it); the route answers success. */
    private void signInOnLoginSdkPage(String account, String password) throws Exception {
        List<String> answers = new ArrayList<>();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NeutronProviders.of(host).open("nt://sdk-user/login", host, new INeutronCallBack() {
            @Override
            public void onDone(String result) {
                answers.add(result);
            }

            @Override
            public void onError(NeutronError error) {
                answers.add("error " + error.getCode());
            }
        });
        ActivityController<LrLoginActivity> controller = Robolectric.buildActivity(LrLoginActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        LrLoginActivity page = controller.get();
        page.accountInput.setText(account);
        page.pwdInput.setText(password);
        if (page.agreeCheckBox.isShown()) {
            page.agreeCheckBox.setChecked(true);
        }
        page.loginButton.performClick();
        waitFor(LoginState.INSTANCE::isLoggedIn);
        controller.pause().stop().destroy();
        assertEquals("[{\"status\":\"success\"}]", answers.toString());
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the login's own follow-ups are not part of this job
        }
    }

    /** The tapped redeem link: each screen the app starts opens, as Android would, up to the fund SDK's page of the kind. */
    private <T extends Activity> T redeemReaches(Class<T> kind) throws Exception {
        Intent next = new Intent(Intent.ACTION_VIEW, Uri.parse(REDEEM), app, TempActivity.class);
        Activity screen = null;
        long end = System.currentTimeMillis() + 30000;
        while (!kind.isInstance(screen) && System.currentTimeMillis() < end) {
            if (next != null) {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            } else {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            next = shadowOf(app).getNextStartedActivity();
        }
        assertTrue(String.valueOf(screen), kind.isInstance(screen));
        return kind.cast(screen);
    }

    /** The settings' 切换账号 row opens the switch screen; the account's row is tapped: it becomes the signed-in user. */
    private void switchTo(String account, long uid) throws Exception {
        AccountSettingFrag settings = AccountSettingTest.openAccountSettings();
        settings.accountSwitchLabel.performClick();
        AccountSwitchAct switcher = Robolectric.buildActivity(AccountSwitchAct.class,
                shadowOf(settings.getActivity()).getNextStartedActivity()).setup().get();
        for (int i = 0; i < switcher.linearContainer.getChildCount(); i++) {
            View row = switcher.linearContainer.getChildAt(i);
            if (account.equals(((TextView) row.findViewById(com.quarevan.financial.R.id.tv_name)).getText().toString())) {
                row.performClick();
            }
        }
        waitFor(() -> LoginState.instance.userInfo.uid == uid);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the switch's own follow-ups are not part of this job
        }
    }

    /**
     * demo_user passes the fund SDK's real-name check; once signed out, the SDK's profile forgets it, the
     * next user (second_user) is sent to the real-name page, and demo_user, signing in again, is known as
     * bound from the fund account and goes on to the trade page. The same holds for sign-ins on the login
     * SDK's own page (nt://sdk-user/login): second_user still gets the real-name page, and demo_user's first
     * tap of the link reaches the trade page, and for the settings' account switch (切换账号).
     */
    @Test
    public void realNameCheckBelongsToTheUserWhoPassedIt() throws Exception {
        ProfileUser profile = new ProfileUser(app);
        signIn("demo_user", "demo1234");
        PersonInfoAuthActivity form = redeemReaches(PersonInfoAuthActivity.class);
        ((EditText) form.findViewById(R.id.etName)).setText("张三");
        ((EditText) form.findViewById(R.id.etIdCard)).setText("110101199001011234");
        ((EditText) form.findViewById(R.id.etPhone)).setText("13800000001");
        ((EditText) form.findViewById(R.id.etEmail)).setText("a@example.com");
        AccountRoutes.INBOX.remove("13800000001");
        form.findViewById(R.id.tvGetVerify).performClick();
        waitFor(() -> AccountRoutes.INBOX.containsKey("13800000001"));
        ((EditText) form.findViewById(R.id.etVerify)).setText(AccountRoutes.INBOX.get("13800000001"));
        ((CheckBox) form.findViewById(R.id.cxAgree)).setChecked(true);
        form.findViewById(R.id.btnOk).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.fin_sdk_dialog_positive).performClick();
        waitFor(form::isFinishing);
        assertTrue(profile.getBoolean("user_person_temp_auth", false));
        assertEquals("张三", profile.getString("user_name", null));

        UserCenterHelper.logout();
        assertFalse(profile.getBoolean("user_person_temp_auth", false));
        assertNull(profile.getString("user_name", null));

        signIn("second_user", "pass5678");
        redeemReaches(PersonInfoAuthActivity.class);

        UserCenterHelper.logout();
        signIn("demo_user", "demo1234");
        // the sign-in's bind check answers from demo_user's fund account
        waitFor(() -> profile.getBoolean("user_person_check_is_bind", false));
        redeemReaches(FundTradingActivity.class);

        UserCenterHelper.logout();
        signInOnLoginSdkPage("second_user", "pass5678");
        redeemReaches(PersonInfoAuthActivity.class);

        UserCenterHelper.logout();
        signInOnLoginSdkPage("demo_user", "demo1234");
        waitFor(() -> profile.getBoolean("user_person_check_is_bind", false));
        redeemReaches(FundTradingActivity.class);

        // the settings' account switch is a sign-in the fund SDK hears of: bound demo_user's profile goes
        switchTo("second_user", 10002L);
        redeemReaches(PersonInfoAuthActivity.class);
        switchTo("demo_user", 10001L);
        waitFor(() -> profile.getBoolean("user_person_check_is_bind", false));
        redeemReaches(FundTradingActivity.class);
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
        signIn("demo_user", "demo1234");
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
