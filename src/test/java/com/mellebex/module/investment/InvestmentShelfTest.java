package com.mellebex.module.investment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanrovan.android.SDKInvestmentNeutronService;
import com.mellebex.R;
import com.mellebex.net.ApiFactory;
import com.mellebex.net.InvestApi;
import com.mellebex.net.dto.CollectOperateReq;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.Callable;

import stubs.server.StubServer;
import unnamed.LoginState;

/**
 * The investment shelf, opened through the target of nt://sdk-wcb-investment/investment_shelf_page, as the
 * finance market's investment tab opens it, shows the area notice, the entrance icons and one tab
 * per product classify from the server; an empty banner list hides the banner.
 */
@RunWith(RobolectricTestRunner.class)
public class InvestmentShelfTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @After
    public void signOut() {
        LoginState.INSTANCE.userInfo.uid = 0;
    }

    /** The shelf as the route's target gives it, shown in a screen. */
    static InvestmentFrag openShelf() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The target of the route (its proxy, NeutronManages, is not in the build yet).
        final Fragment[] tab = {new SDKInvestmentNeutronService().getHomeFrag(host, "", null)};
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab[0]).commitNow();
        return (InvestmentFrag) tab[0];
    }

    @Test
    public void shelfRouteShowsNoticeIconsAndProductTabs() throws Exception {
        InvestmentFrag shelf = openShelf();
        waitFor(() -> shelf.tabLayout.getTabCount() == 2 && shelf.functionEntranceBar.getChildCount() == 1
                && shelf.bannerBgPlaceholder.getVisibility() == View.GONE
                && "理财页公告：节假日收益顺延".contentEquals(shelf.noticeWidget.noticeText.getText()));
        assertEquals(View.VISIBLE, shelf.noticeWidget.getVisibility());
        assertEquals(View.GONE, shelf.banner.getVisibility());
    }

    /** A signed-in user's tap on a product's watch button is stored and the row shows it watched. */
    @Test
    public void watchingAProductIsStored() throws Exception {
        LoginState.INSTANCE.userInfo.uid = 5001;
        LoginState.INSTANCE.userInfo.token = "tok-5001";
        InvestmentFrag shelf = openShelf();
        // the shelf asks for the shown products' watch states; a tap before that answer would be
        // overwritten by it
        waitFor(() -> shelf.productSelectionWidget.collectStates.containsKey("000021"));
        shelf.productSelectionWidget.findViewById(R.id.btn_add_collect).performClick();
        waitFor(() -> Boolean.TRUE.equals(shelf.productSelectionWidget.collectStates.get("000021")));
        assertEquals("添加自选成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, shelf.productSelectionWidget.findViewById(R.id.btn_del_collect).getVisibility());
        assertTrue(ApiFactory.createApi(InvestApi.class).queryCollectState(new CollectOperateReq(Collections.singletonList("000021")))
                .blockingFirst().get(0).isCollect());
    }
}
