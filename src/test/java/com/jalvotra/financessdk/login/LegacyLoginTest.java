package com.jalvotra.financessdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.jalvotra.finances.ActionListenerExt;
import com.jalvotra.financessdk.FinanceSDK;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.finances.MainFundActivity;
import com.jalvotra.financessdk.iframe.BaseFragment;
import com.quavovia.Frame;
import com.quavovia.GlobalInfo;
import com.quavovia.UserProfile;
import com.quavovia.task.TaskProcessor;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/**
 * The older login: a logged-out user who taps "buy" on the fund home enters a phone number; a
 * known number goes on to the password screen and logs in, an unknown one to registration.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyLoginTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private MainFundActivity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The frame keeps its database and signed-in user across tests; start each from a fresh one.
        Frame.getInstance().reset(false);
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        FinanceSDK.goToMainHome(host, FinanceSDK.PLATFORM_LANROVAN_BAO, new ActionListenerExt());
        Intent started = shadowOf(host).getNextStartedActivity();
        activity = Robolectric.buildActivity(MainFundActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment page = activity.getTopFragment().getChildFragmentManager().findFragmentById(R.id.recommend);
        WebView web = (WebView) page.getView().findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "LanrovanMSuperMarket://buy?name=Demo&code=000123");
        ShadowLooper.idleMainLooper();
    }

    private void waitForTop(Class<? extends BaseFragment> screen) throws InterruptedException {
        for (int i = 0; i < 200 && !screen.isInstance(activity.getTopFragment()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(String.valueOf(activity.getTopFragment()), screen.isInstance(activity.getTopFragment()));
    }

    private void enterPhone(String phone) throws InterruptedException {
        waitForTop(FillPhone.class);
        // A user types the number once the home's start requests are over: a request that fails
        // makes the old task layer abort all its pools, a check still in flight included.
        for (int idle = 0, i = 0; idle < 3 && i < 200; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            idle = TaskProcessor.getInstance().isRunning() ? 0 : idle + 1;
        }
        BaseFragment fill = activity.getTopFragment();
        ((EditText) fill.findViewById(R.id.etPhone)).setText(phone);
        fill.findViewById(R.id.vNext).performClick();
    }

    @Test
    public void knownPhoneLogsInWithItsPassword() throws InterruptedException {
        enterPhone("13800000000");
        waitForTop(PhoneLoginFragment.class);

        BaseFragment login = activity.getTopFragment();
        ((EditText) login.findViewById(R.id.etPassword)).setText("secret123");
        login.findViewById(R.id.btnOk).performClick();
        for (int i = 0; i < 200 && activity.getTopFragment() instanceof PhoneLoginFragment; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        assertTrue(GlobalInfo.getInstance().isValidUser());
        assertEquals("demo", UserProfile.get(UserProfile.KEY_USER_ACCOUNT));
        assertEquals("13800000000", UserProfile.get(10));
    }

    @Test
    public void backingOutOfThePhoneBindingLeavesTheLoginUnsuccessful() throws InterruptedException {
        enterPhone("13800000000");
        waitForTop(PhoneLoginFragment.class);
        BaseFragment login = activity.getTopFragment();

        // the bind screen (request code 2) closed without binding a phone
        login.onFragmentResult(2, BaseFragment.CANCEL_RESULT_CODE, null);
        ShadowLooper.idleMainLooper();

        assertEquals(BaseFragment.CANCEL_RESULT_CODE, login.getResultCode());
    }

    @Test
    public void unknownPhoneGoesToRegistration() throws InterruptedException {
        enterPhone("13900000001");

        waitForTop(PhonRegisFragment.class);
    }

    @Test
    public void registrationLetsTheUserAskAgainWhenTheCodeWasNotSent() throws InterruptedException {
        enterPhone("13900000001");
        waitForTop(PhonRegisFragment.class);
        // The screen asks for a code as it opens; the stand-in answers no code request (302), so
        // none is sent.
        for (int idle = 0, i = 0; idle < 3 && i < 200; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            idle = TaskProcessor.getInstance().isRunning() ? 0 : idle + 1;
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        View getCode = activity.getTopFragment().findViewById(R.id.tvGetVerify);
        assertTrue(getCode.isEnabled());
        assertTrue(getCode.isClickable());
    }
}
