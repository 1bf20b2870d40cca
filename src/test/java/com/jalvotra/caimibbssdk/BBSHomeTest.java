package com.jalvotra.caimibbssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvotra.caimibbssdk.utils.BBSActivityHelper;
import com.jalvotra.caimibbssdk.utils.BStore;
import com.jalvotra.caimibbssdk.widget.PagerSlidingTabStrip;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** The forum home, added to its host screen the way FinanceCommunityActivity does it. */
@RunWith(RobolectricTestRunner.class)
public class BBSHomeTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Test
    public void homeShowsTheForumTabsAndStoresTheMemberInfo() throws Exception {
        StubServer server = BBSTestSupport.start(true);
        // The store belongs to the signed-in member; the first read records who that is.
        BStore.getInstance().getString2("more_data", "");
        BStore.getInstance().remove2("more_data");
        final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        new BBSActivityHelper().showFragment(android.R.id.content, host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        final PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) host.findViewById(R.id.bbs_forum_tabs);
        BBSTestSupport.waitFor(() -> tabTitles(tabs).size() == 4
                && !BStore.getInstance().getString2("more_data", "").isEmpty());

        // The navigation of api/nav/get in display order; the pinned forum (ismove) stays out of the tabs.
        assertEquals("[推荐, 动态, 基金, 理财]", tabTitles(tabs).toString());
        assertEquals(4, ((ViewPager) host.findViewById(R.id.bbs_fourm_pager)).getAdapter().getCount());
        assertEquals("社区", ((TextView) host.findViewById(R.id.tvTitle)).getText().toString());
        // api/member/getUserinfo is kept under "more_data".
        JSONObject member = new JSONObject(BStore.getInstance().getString2("more_data", ""));
        assertEquals("稳健投资人", member.getString("nickname"));
        assertTrue(server.baseUrl().length() > 0);
    }

    private static List<String> tabTitles(PagerSlidingTabStrip tabs) {
        List<String> titles = new ArrayList<>();
        if (tabs.getChildCount() > 0) {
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
