package com.finance.sdk.home.module2.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.finance.asset.presentation.main.AssetActivity;
import com.finance.sdk.home.R;
import com.finance.sdk.home.net.Constants;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.android.messagecentersdk.MessageCenterActivity;
import unnamed.LoginState;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** The older wcb home (HomeFrag2) in a host activity, loading from the backend. */
@RunWith(RobolectricTestRunner.class)
public class OlderHomeTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private FragmentActivity activity;
    private String base;

    @Before
    public void setUp() {
        base = StubServer.start().baseUrl();
        Constants.sMyPageSite = base + "/my";
    }

    @After
    public void signOut() {
        LoginState.INSTANCE.userInfo.uid = 0;
        LoginState.INSTANCE.userInfo.token = "";
    }

    private View openHome(boolean signedIn) throws Exception {
        if (signedIn) {
            // through the login SDK's password route, so the stand-in knows the session's token
            Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            NeutronProviders.of(host).open("nt://sdk-user/loginWithUsernameAndPassword?username=demo_user&password=demo1234",
                    host, new INeutronCallBack() {
                        @Override
                        public void onDone(String result) {
                        }

                        @Override
                        public void onError(NeutronError error) {
                        }
                    });
            for (int i = 0; i < 400 && !LoginState.INSTANCE.isLoggedIn(); i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
        } else {
            signOut();
        }
        return open(new HomeFrag2());
    }

    private View open(Fragment home) throws Exception {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        settle();
        return home.getView();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Signed in, the toolbar marks unread messages; its message, search, "my" and service entries open their pages. */
    @Test
    public void toolbarEntriesOpenTheirPages() throws Exception {
        View root = openHome(true);
        View toolbar = root.findViewById(R.id.toolbar);
        assertEquals(View.VISIBLE, toolbar.findViewById(R.id.fl_btn_msg).getVisibility());
        assertEquals(View.VISIBLE, toolbar.findViewById(R.id.iv_msg_lab).getVisibility());
        toolbar.findViewById(R.id.fl_btn_msg).performClick();
        assertEquals(MessageCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        toolbar.findViewById(R.id.cv_btn_search).performClick();
        assertEquals(base + "/extension/search", shadowOf(activity).getNextStartedActivity().getStringExtra("from_url"));
        toolbar.findViewById(R.id.iv_user_avatar).performClick();
        assertEquals(base + "/my/finance/mesh/my", shadowOf(activity).getNextStartedActivity().getStringExtra("from_url"));
        toolbar.findViewById(R.id.iv_btn_customer_service).performClick();
        assertEquals(Constants.getNewerHomeBottom(), shadowOf(activity).getNextStartedActivity().getStringExtra("from_url"));
    }

    /** Signed in, the asset card shows the backend's amounts once unmasked; "my asset" opens the asset page. */
    @Test
    public void assetCardShowsTheSignedInUsersAssets() throws Exception {
        View root = openHome(true);
        View card = root.findViewById(R.id.av_asset);
        assertEquals(View.VISIBLE, card.getVisibility());
        // amounts start masked until the eye is tapped
        assertEquals("* * * *", ((TextView) card.findViewById(R.id.tv_total_asset)).getText().toString());
        card.findViewById(R.id.iv_btn_look).performClick();
        assertEquals("10,000.00", ((TextView) card.findViewById(R.id.tv_total_asset)).getText().toString());
        assertEquals("3.20", ((TextView) card.findViewById(R.id.tv_daily_income)).getText().toString());
        card.findViewById(R.id.my_asset).performClick();
        assertEquals("nt://sdk-finance-asset/open-asset", String.valueOf(shadowOf(activity).getNextStartedActivity().getData()));
        // that link's route opens the asset page
        NeutronProviders.of(activity).start("nt://sdk-finance-asset/open-asset", activity, null);
        settle();
        assertEquals(AssetActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Signed out, the asset card and message entry are hidden, and the avatar opens the sign-in page. */
    @Test
    public void signedOutHomeGuidesToSignIn() throws Exception {
        View root = openHome(false);
        assertEquals(View.GONE, root.findViewById(R.id.av_asset).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.fl_btn_msg).getVisibility());
        root.findViewById(R.id.iv_user_avatar).performClick();
        assertEquals(LrLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The older home lists the backend's recommended products. */
    @Test
    public void olderHomeShowsRecommendedProducts() throws Exception {
        View root = openHome(false);
        List<String> texts = new ArrayList<>();
        collect(root.findViewById(R.id.lv_recommend_products), texts);
        assertTrue(texts.toString(), texts.contains("安心30天"));
    }

    /** The first older home (module/home) shows the backend's type tabs, each page the products of its tag. */
    @Test
    public void typeTabsShowTheirProducts() throws Exception {
        View root = open(new com.finance.sdk.home.module.home.HomeFrag());
        List<String> tabs = new ArrayList<>();
        collect(root.findViewById(R.id.stl_finance_types), tabs);
        assertTrue(tabs.toString(), tabs.contains("稳健") && tabs.contains("进取"));
        settle(); // the pages ask for their tag's products once the tabs are in
        List<String> page = new ArrayList<>();
        collect(root.findViewById(R.id.vp_finance_pages), page);
        androidx.viewpager.widget.ViewPager pager = root.findViewById(R.id.vp_finance_pages);
        assertTrue(page + " pages=" + pager.getAdapter().getCount() + " children=" + pager.getChildCount(),
                page.contains("安心30天") && page.contains("优选成长混合"));
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
