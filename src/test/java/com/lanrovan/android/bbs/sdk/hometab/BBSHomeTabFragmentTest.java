package com.lanrovan.android.bbs.sdk.hometab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.lanrovan.android.bbs.ForumTestSupport.rows;
import static com.lanrovan.android.bbs.ForumTestSupport.scrollToEndUntil;
import static com.lanrovan.android.bbs.ForumTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragmentActivity;
import com.lanrovan.android.bbs.sdk.BBSNeutronService;
import unnamed.LoginState;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.server.StubServer;

/** The forum home tab, opened on its own by the homepage route. */
@RunWith(RobolectricTestRunner.class)
public class BBSHomeTabFragmentTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private Activity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void signOut() {
        LoginState.INSTANCE.userInfo.uid = 0;
        LoginState.INSTANCE.userInfo.token = "";
    }

    private Activity openHomeTab(String param) {
        new BBSNeutronService().openIndependentHomeTabPage(host, param, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(BBSBaseFragmentActivity.class, intent).setup().get();
    }

    @Test
    public void signedInMemberSeesSectionsFeedAndSignStatus() throws Exception {
        LoginState.INSTANCE.userInfo.uid = 1001;
        LoginState.INSTANCE.userInfo.token = "tok-1001";
        Activity page = openHomeTab("showBackButton=1");
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.home_tab_recycler);
        // the topic, the tags, the tips and the feed each come by their own request
        waitFor(() -> {
            List<String> shown = rows(list);
            return shown.indexOf("#年终理财怎么配#") == 0 && shown.contains("信用卡")
                    && shown.contains("定投多久算长期？") && shown.contains("帖子 12 · 用户1");
        });
        List<String> rows = rows(list);
        // the first page holds the ten newest posts
        assertTrue(rows.contains("帖子 3 · 用户4"));
        assertTrue(!rows.contains("帖子 2 · 用户3"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.back_icon_img).getVisibility());
        final TextView sign = (TextView) ((android.view.ViewGroup) page.findViewById(R.id.signansearchview)).getChildAt(1);
        waitFor(() -> "已签到".equals(sign.getText().toString()));
        waitFor(() -> page.findViewById(R.id.piaodai_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void scrollingToTheEndLoadsOlderPostsUntilNoMore() throws Exception {
        Activity page = openHomeTab(null);
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.home_tab_recycler);
        waitFor(() -> rows(list).contains("帖子 3 · 用户4"));
        assertEquals(View.GONE, page.findViewById(R.id.back_icon_img).getVisibility());
        // signed out: the sign button stays unsigned, with no request made
        TextView sign = (TextView) ((android.view.ViewGroup) page.findViewById(R.id.signansearchview)).getChildAt(1);
        assertEquals("签到", sign.getText().toString());

        scrollToEndUntil(list, () -> rows(list).contains("帖子 1 · 用户2"));
        scrollToEndUntil(list, () -> {
            List<String> rows = rows(list);
            return "没有更多了".equals(rows.get(rows.size() - 1));
        });
    }
}
