package com.jalvotra.caimibbssdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.caimibbssdk.app.activity.BBSCopyRightActivity;
import com.jalvotra.caimibbssdk.app.activity.BBSSettingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** Forum settings: the agreement page, and the logout entry only for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class BBSSettingTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Test
    public void settingsOpenTheAgreementAndHideLogoutWhenSignedOut() {
        BBSTestSupport.start(false);
        BBSSettingActivity settings = Robolectric.buildActivity(BBSSettingActivity.class).setup().get();
        assertEquals("设置", ((TextView) settings.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.GONE, settings.findViewById(R.id.bbs_more_logout).getVisibility());

        settings.findViewById(R.id.llAgreement).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(BBSCopyRightActivity.class.getName(), next.getComponent().getClassName());
        BBSCopyRightActivity agreement = Robolectric.buildActivity(BBSCopyRightActivity.class, next).setup().get();
        assertEquals("使用协议", ((TextView) agreement.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("file:///android_asset/bbs_copy_right.html",
                shadowOf((android.webkit.WebView) agreement.findViewById(R.id.bbs_copy_right)).getLastLoadedUrl());
    }

    @Test
    public void signedInUsersSeeLogout() {
        BBSTestSupport.start(true);
        BBSSettingActivity settings = Robolectric.buildActivity(BBSSettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.bbs_more_logout).getVisibility());
    }
}
