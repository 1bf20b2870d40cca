package com.lanrovan.android.bbs.sdk.jz.hometab;

import static com.lanrovan.android.bbs.ForumTestSupport.rows;
import static com.lanrovan.android.bbs.ForumTestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.neutron.INeutronV2Proxy;
import com.lanrovan.android.neutron.NeutronManages;
import com.lanrovan.android.neutron.router.BundleFactory;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;

/** The "jz" home tab a host gets from the get-home-page route (key _3). */
@RunWith(RobolectricTestRunner.class)
public class BBSJzHomeTabFragmentTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private FragmentActivity host;
    private View tab;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        INeutronV2Proxy route = (INeutronV2Proxy) new NeutronManages().proxyMap.get("sdk-bbs2_get-home-page_1538193455673_3");
        Fragment fragment = (Fragment) route.invoke(BundleFactory.getInstance().create("nt://sdk-bbs2/get-home-page", host));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        tab = fragment.getView();
    }

    /** The group tabs of the type bar that floats over the list. */
    private ViewGroup typeBar() {
        return (ViewGroup) tab.findViewById(R.id.virtual_type_bar_content).findViewById(R.id.content);
    }

    private View typeTab(String name) {
        for (int i = 0; i < typeBar().getChildCount(); i++) {
            ViewGroup t = (ViewGroup) typeBar().getChildAt(i);
            if (name.equals(((TextView) t.getChildAt(0)).getText().toString())) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void showsGroupsAndRecommendedPostsThenOnlyTheChosenGroups() throws Exception {
        final RecyclerView list = (RecyclerView) tab.findViewById(R.id.tips_tab_recycler);
        waitFor(() -> rows(list).contains("帖子 12 · 用户1"));
        List<String> rows = rows(list);
        assertTrue(rows.contains("搜索帖子、问答"));
        assertTrue(rows.contains("理财问答周榜"));
        assertTrue(rows.contains("帖子 11 · 用户4"));
        // the groups from the server, between "recommended" and "more groups"
        waitFor(() -> typeTab("更多小组") != null);
        assertTrue(typeTab("推荐") != null && typeTab("基金") != null);

        typeTab("信用卡").performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        waitFor(() -> !rows(list).contains("帖子 11 · 用户4") && rows(list).contains("帖子 12 · 用户1"));
        assertFalse(rows(list).contains("帖子 1 · 用户2"));
        assertTrue(rows(list).contains("帖子 2 · 用户3"));
    }
}
