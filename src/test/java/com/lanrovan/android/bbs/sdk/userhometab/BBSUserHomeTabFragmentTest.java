package com.lanrovan.android.bbs.sdk.userhometab;

import static com.lanrovan.android.bbs.ForumTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragmentActivity;
import com.lanrovan.android.bbs.sdk.BBSNeutronService;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import unnamed.LoginState;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import stubs.server.StubServer;

/** The forum "me" tab, opened on its own by the selfInfo route. */
@RunWith(RobolectricTestRunner.class)
public class BBSUserHomeTabFragmentTest {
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

    private Activity openMeTab(String param) {
        new BBSNeutronService().openIndependentUserHomeTabPage(host, param, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(BBSBaseFragmentActivity.class, intent).setup().get();
    }

    @Test
    public void signedInMemberSeesProfileCountsCoinsAndUnreadBadge() throws Exception {
        LoginState.INSTANCE.userInfo.uid = 1001;
        LoginState.INSTANCE.userInfo.token = "tok-1001";
        Activity page = openMeTab("{\"titleText\":\"社区我的\"}");
        final TextView nick = (TextView) page.findViewById(R.id.user_nick_name);
        waitFor(() -> "稳健投资人".equals(nick.getText().toString()));
        assertEquals("社区我的", ((TextView) page.findViewById(R.id.page_title)).getText().toString());
        assertEquals("12", ((TextView) page.findViewById(R.id.user_followed_count)).getText().toString());
        TextView badge = (TextView) page.findViewById(R.id.user_message_unread_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("4", badge.getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.bbs_user_home_jishi_money)).getText().toString().endsWith("铜钱"));
        // Standalone page: the back icon shows and the visit-history entry opens its route.
        assertEquals(View.VISIBLE, page.findViewById(R.id.back_icon).getVisibility());
        page.findViewById(R.id.user_visit_history_layout).performClick();
        assertEquals("nt://sdk-bbs2/visit-history", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void selfInfoDataRouteRefusesWhenSignedOut() throws Exception {
        final String[] answer = new String[1];
        new BBSNeutronService().getUserHomePage(host, "", new INeutronCallBack() {
            @Override
            public void onDone(String result) {
                answer[0] = result;
            }

            @Override
            public void onError(NeutronError error) {
                answer[0] = "error " + error.getMessage();
            }
        });
        waitFor(() -> answer[0] != null);
        assertEquals("error 请先登录", answer[0]);
    }
}
