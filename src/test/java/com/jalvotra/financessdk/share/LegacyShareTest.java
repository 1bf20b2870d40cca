package com.jalvotra.financessdk.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.EditText;

import com.jalvotra.finances.ActionListenerExt;
import com.jalvotra.financessdk.FinanceSDK;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.finances.MainFundActivity;
import com.quavovia.Frame;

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
 * The older share chooser: a fund page's share link offers the share targets; picking Weibo opens
 * the post editor with the page's text.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyShareTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Test
    public void shareLinkOffersTargetsAndWeiboOpensTheEditor() {
        Application app = RuntimeEnvironment.getApplication();
        Frame.setAppContext(app);
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        FinanceSDK.goToMainHome(host, FinanceSDK.PLATFORM_LANROVAN_BAO, new ActionListenerExt());
        Intent started = shadowOf(host).getNextStartedActivity();
        MainFundActivity activity = Robolectric.buildActivity(MainFundActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment page = activity.getTopFragment().getChildFragmentManager().findFragmentById(R.id.recommend);
        WebView web = (WebView) page.getView().findViewById(R.id.webView);

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "LanrovanMSuperMarket://share?url=http%3A%2F%2Fexample.com%2Ffund&desc=Try+this+fund");
        ShadowLooper.idleMainLooper();

        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(chooser), chooser instanceof ChooserShare && chooser.isShowing());
        chooser.findViewById(R.id.item2).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(String.valueOf(activity.getTopFragment()), activity.getTopFragment() instanceof WeiboShareDetail);
        EditText text = (EditText) activity.getTopFragment().findViewById(R.id.tvContent);
        assertEquals("Try this fund", text.getText().toString());
    }
}
