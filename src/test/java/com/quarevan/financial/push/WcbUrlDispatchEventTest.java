package com.quarevan.financial.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quarevan.financial.activity.MainActivity;
import com.quarevan.financial.module.setting.account.info.AccountInfoAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's own links (wacaifinance://...) as the finance SDK hands them to the app: home opens the
 * main screen on the tab its index names.
 */
@RunWith(RobolectricTestRunner.class)
public class WcbUrlDispatchEventTest {

    @Test
    public void aHomeLinkOpensTheMainScreenOnItsTab() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(new WcbUrlDispatchEvent(activity, "wacaifinance://home?index=market", false, 0).dispatch());

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("market", started.getStringExtra("push_to_key"));
    }

    @Test
    public void aHomeLinkWithoutAnIndexOpensTheRecommendTab() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new WcbUrlDispatchEvent(activity, "wacaifinance://home", false, 0).dispatch();

        assertEquals("recommend", shadowOf(activity).getNextStartedActivity().getStringExtra("push_to_key"));
    }

    @Test
    public void aNeutronLinkOpensItsPageOnceAndCountsAsDispatched() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(new WcbUrlDispatchEvent(activity, "nt://financeapp/account-info", false, 0).dispatch());

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountInfoAct.class.getName(), started.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
