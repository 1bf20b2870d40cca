package com.quarevan.financial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.quarevan.financial.activity.SignedInLinksTest.signInOn;
import static com.quarevan.financial.activity.SignedInLinksTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.jalvotra.financessdk.app.activity.LiCaiJinActivity;
import com.jalvotra.financessdk.app.activity.PersonInfoAuthActivity;
import com.jalvotra.financessdk.utils.MsgPackStorageUtils;
import com.quarevan.financial.activity.TempActivity;
import com.lanrovan.android.neutron.NeutronConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubs.server.StubServer;
import unnamed.ApiError;
import unnamed.ResultCallback;

/**
 * The fund SDK's toasts show through the app's toast: a signed-in user taps a fund redeem link, the
 * fund SDK sends the user, who has no real-name account, to its real-name page, and a code asked for
 * a number the server refuses shows the server's message. A fund page's red-dot request, which every
 * return to the app sends, shows none.
 */
@RunWith(RobolectricTestRunner.class)
public class FundSdkToastTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Test
    public void refusedCodeRequestShowsTheServersMessage() throws Exception {
        signIn();
        Intent next = new Intent(Intent.ACTION_VIEW, Uri.parse("wacaimsupermarket://normalRedeem?name=Demo"
                + "&code=000001&usableRemainShare=100.5&bankName=Bank&bankAccount=6222&mode=1&tradeAccount=T1"),
                app, TempActivity.class);
        Activity screen = null;
        long end = System.currentTimeMillis() + 30000;
        // each screen the app starts opens, as Android would open it, up to the fund SDK's real-name page
        while (!(screen instanceof PersonInfoAuthActivity) && System.currentTimeMillis() < end) {
            if (next != null) {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            } else {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            next = shadowOf(app).getNextStartedActivity();
        }
        assertTrue(String.valueOf(screen), screen instanceof PersonInfoAuthActivity);

        ShadowToast.reset();
        ((EditText) screen.findViewById(com.jalvotra.financessdk.R.id.etPhone)).setText("23700000002");
        screen.findViewById(com.jalvotra.financessdk.R.id.tvGetVerify).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A fund page the user comes back to from outside the app asks for the user's red dots (the fund
     * SDK keeps the answer in its cache) and shows no error toast.
     */
    @Test
    public void fundPageBackFromTheBackgroundShowsNoErrorToast() throws Exception {
        signIn();
        Intent next = new Intent(Intent.ACTION_VIEW, Uri.parse("wacaifinance://gotolicaijin"), app, TempActivity.class);
        ActivityController<? extends Activity> page = null;
        // each screen the app starts opens, as Android would open it, up to the licaijin page
        for (int step = 0; next != null && step < 10; step++) {
            page = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup();
            ShadowLooper.idleMainLooper();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertTrue(String.valueOf(page.get()), page.get() instanceof LiCaiJinActivity);

        // the app goes to the background (no foreground process of it left) and the user comes back
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.emptyList());
        page.pause().stop();
        ShadowToast.reset();
        long back = System.currentTimeMillis();
        page.restart().resume();
        // until the answer is stored or an error shows
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                || MsgPackStorageUtils.getLastModified("redDotResult") >= back);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** demo_user signs in on the app's login page, after the start of a returning user. */
    private static void signIn() throws Exception {
        ReturningUser.start();
        Intent login = new NeutronConfig().login(Robolectric.buildActivity(Activity.class).setup().get(), null,
                new ResultCallback() {
                    @Override
                    public void onDone(String result) {
                    }

                    @Override
                    public void onError(ApiError error) {
                    }
                });
        signInOn(login);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the login's own follow-ups are not part of these jobs
        }
    }

}
