package com.quarevan.financial.setting.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarevan.financial.activity.TempActivity;
import com.quarevan.financial.setting.presentation.view.activity.SettingActivity;
import com.quarevan.financial.setting.presentation.view.fragment.SettingFragment;
import com.quarevan.financial.user.UserCenterHelper;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/**
 * The settings screen, opened by its intent: signed out, it offers to log in, has no log-out row and
 * shows the rows of the server's accountSettings_unlogged config; a row opens its link.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    /** Other tests may leave a user signed in: sign out the way the app's log-out does. */
    @Before
    public void signOut() {
        UserCenterHelper.logout();
    }

    @Test
    public void signedOutTheScreenOffersToLogInAndShowsTheServersRows() throws Exception {
        SettingActivity act = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View root = act.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 10000;
             System.currentTimeMillis() < end && !texts.contains("帮助与反馈"); ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            texts.clear();
            collectTexts(root, texts);
        }
        assertTrue(texts.toString(), texts.contains("立即登录"));
        assertFalse(texts.toString(), texts.contains("退出登录"));
        assertTrue(texts.toString(), texts.contains("关于我们"));

        rowOf(root, "帮助与反馈").performClick();
        ShadowLooper.idleMainLooper();
        // the link goes to the app's link screen, which opens the route (LaunchFlowTest, HelpAndMoreTest)
        Intent link = shadowOf(act).getNextStartedActivity();
        assertEquals("nt://financeapp/help-feedback", link.getDataString());
        assertEquals(TempActivity.class.getName(), act.getPackageManager().resolveActivity(link, 0).activityInfo.name);
    }

    @Test
    public void settingsThatArriveAfterTheScreenIsGoneAreDropped() throws Exception {
        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingFragment fragment = ReflectionHelpers.getField(screen.get(), "settingFragment");
        Object rows = ReflectionHelpers.getField(fragment, "settingsController");
        idleFor(3000);
        Object shown = ReflectionHelpers.getField(rows, "mDynamicSettings");
        // A load still on its way when the screen closes: its stored and its server rows arrive later.
        fragment.loadData();
        screen.pause().stop().destroy();
        idleFor(3000);
        assertSame(shown, ReflectionHelpers.getField(rows, "mDynamicSettings"));
    }

    private static void idleFor(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The clickable row that shows the given text. */
    private static View rowOf(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View row = view;
            while (!row.isClickable()) {
                row = (View) row.getParent();
            }
            return row;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowOf(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
