package com.jalvotra.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvotra.finances.ActionListenerExt;
import com.jalvotra.financessdk.FinanceSDK;
import com.jalvotra.financessdk.finances.MainFundActivity;
import com.jalvotra.financessdk.finances.MainFundFragment;
import com.quavovia.Frame;
import com.quavovia.task.TaskProcessor;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/**
 * The older fund home's settings link opens the settings screen; its update check asks
 * the server (request 903) and offers the newer release it answers.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacySettingsTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Test
    public void settingsLinkOpensSettingsWhoseUpdateCheckOffersTheNewRelease() throws Exception {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        FinanceSDK.goToMainHome(host, FinanceSDK.PLATFORM_LANROVAN_BAO, new ActionListenerExt());
        Intent started = shadowOf(host).getNextStartedActivity();
        MainFundActivity activity = Robolectric.buildActivity(MainFundActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment page = activity.getTopFragment().getChildFragmentManager()
                .findFragmentById(com.jalvotra.financessdk.R.id.recommend);
        WebView web = (WebView) page.getView().findViewById(com.jalvotra.financessdk.R.id.webView);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "LanrovanMSuperMarket://setting");
        ShadowLooper.idleMainLooper();

        assertTrue(String.valueOf(activity.getTopFragment()), activity.getTopFragment() instanceof SettingFragment);
        // The home's own start requests (its update check among them) are over before the tap.
        for (int idle = 0, i = 0; idle < 3 && i < 200; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            idle = TaskProcessor.getInstance().isRunning() ? 0 : idle + 1;
        }
        activity.getTopFragment().findViewById(com.quarevan.financial.R.id.itemCheckUpdate).performClick();
        Dialog offer = null;
        for (int i = 0; i < 200 && !(offer instanceof com.jalvotra.widget.CustomDialog); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            offer = ShadowDialog.getLatestDialog();
        }

        assertTrue(String.valueOf(offer), offer instanceof com.jalvotra.widget.CustomDialog && offer.isShowing());
        assertEquals("新增基金定投", ((TextView) offer.findViewById(com.soltabex.share.R.id.tvContent)).getText().toString());
    }

    @Test
    public void loggingOutTakesTheSettingsScreenAwayForTheFreshHome() throws Exception {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        FinanceSDK.goToMainHome(host, FinanceSDK.PLATFORM_LANROVAN_BAO, new ActionListenerExt());
        MainFundActivity activity = Robolectric.buildActivity(MainFundActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment page = activity.getTopFragment().getChildFragmentManager()
                .findFragmentById(com.jalvotra.financessdk.R.id.recommend);
        WebView web = (WebView) page.getView().findViewById(com.jalvotra.financessdk.R.id.webView);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "LanrovanMSuperMarket://setting");
        ShadowLooper.idleMainLooper();
        Fragment settings = activity.getTopFragment();

        settings.getView().findViewById(com.quarevan.financial.R.id.btnExit).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.quarevan.financial.R.id.btnOk).performClick();
        for (int i = 0; i < 200 && activity.getTopFragment() == settings; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();

        assertTrue(String.valueOf(activity.getTopFragment()), activity.getTopFragment() instanceof MainFundFragment);
        assertFalse(settings.isAdded());
    }
}
