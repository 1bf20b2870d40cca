package com.quarevan.financial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvotra.caimibbssdk.R;
import com.jalvotra.caimibbssdk.app.fragment.BBSMainFragment;
import com.jalvotra.caimibbssdk.widget.PagerSlidingTabStrip;
import unnamed.LoginState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** Community entry: FinanceCommunityActivity, opened by its intent as the recommend page's tab does. */
@RunWith(RobolectricTestRunner.class)
public class FinanceCommunityTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Test
    public void communityEntryShowsTheForumHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginState.INSTANCE.userInfo.uid = 8801;
        LoginState.INSTANCE.userInfo.token = "bbs-token-8801";

        FinanceCommunityActivity activity = Robolectric.buildActivity(FinanceCommunityActivity.class,
                new Intent(app, FinanceCommunityActivity.class)).setup().get();
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) activity.findViewById(R.id.bbs_forum_tabs);
        long end = System.currentTimeMillis() + 30000;
        while (tabTitles(tabs).isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // The forum SDK's home stands in the screen's content; its plates come from the forum host.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(com.quarevan.financial.R.id.content)
                instanceof BBSMainFragment);
        assertEquals("社区", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("推荐", tabTitles(tabs).get(0));
    }

    private static List<String> tabTitles(PagerSlidingTabStrip tabs) {
        List<String> titles = new ArrayList<>();
        if (tabs != null && tabs.getChildCount() > 0) {
            ViewGroup row = (ViewGroup) tabs.getChildAt(0);
            for (int i = 0; i < row.getChildCount(); i++) {
                if (row.getChildAt(i) instanceof TextView) {
                    titles.add(((TextView) row.getChildAt(i)).getText().toString());
                }
            }
        }
        return titles;
    }
}
