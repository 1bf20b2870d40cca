package com.lanrovan.treasuresdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.financessdk.app.activity.WebBaseActivity;
import com.lanrovan.android.messagecentersdk.MessageCenterActivity;
import com.lanrovan.finance.user.models.UserToken;
import com.lanrovan.treasuresdk.dbdata.ServiceWindowObj;
import com.lanrovan.treasuresdk.dbdata.UserProfile;
import com.lanrovan.treasuresdk.network.RedPointCallBack;
import com.lanrovan.treasuresdk.ui.treasurechest.TreasureChestActivity;
import com.quarevan.financial.Frame;
import com.quarevan.financial.model.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;

import stubs.server.StubServer;

/**
 * The service window as the app runs it: the app's start hands it the app's bridge
 * (ServiceWindowBridgeImp: the signed-in user, the app's basic-biz host); TreasureChestActivity
 * fetches the treasures list and opens a tapped one, and the app asks for the red point.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceWindowTest {

    /** The host's part: the app's hosts name the stand-in backend (read by the app's start). */
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Before
    public void setUp() {
        // a new install: the SDK's stored times (kept in a static across tests here) start empty
        ReflectionHelpers.setStaticField(UserProfile.class, "prefs", null);
        // a signed-in user, as the app's login stores it
        UserInfo user = new UserInfo();
        user.uid = 1001L;
        user.username = "user1001";
        user.userToken = new UserToken();
        user.userToken.token = "token-1001";
        user.saveToProfile();
    }

    @After
    public void tearDown() {
        UserInfo.clearProfile();
        unnamed.LoginState.INSTANCE.userInfo = new unnamed.WacUserInfo();
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void treasureChestListsTheServedEntriesForTheSignedInUser() throws Exception {
        assertEquals(1001L, ServiceWindowSDK.getBridge().getUid());
        final Activity activity = Robolectric.buildActivity(TreasureChestActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.sw_treasure_list);
        waitFor(() -> list.getAdapter().getCount() > 0);

        assertEquals("百宝箱", ((TextView) activity.findViewById(R.id.sw_head_center_text)).getText().toString());
        // the offline entry (status 1) is left out; the rest come in their sort order
        assertEquals(4, list.getAdapter().getCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.sw_treasure_title);
        assertEquals("话费充值", first.getText().toString());
    }

    @Test
    public void storedTreasuresStayWhenTheServedListIsMerged() throws Exception {
        // an entry kept from an earlier sync, which this answer doesn't name
        ServiceWindowObj.TreasureObj kept = new ServiceWindowObj.TreasureObj();
        kept.serviceId = 16L;
        kept.title = "我的账单";
        kept.jumpUrl = "https://m.example.invalid/sw/bill";
        kept.sortOrder = 6;
        ServiceWindowObj.TreasureObj.saveTreasures(new ArrayList<>(Collections.singletonList(kept)));
        try {
            final Activity activity = Robolectric.buildActivity(TreasureChestActivity.class).setup().get();
            final ListView list = (ListView) activity.findViewById(R.id.sw_treasure_list);
            waitFor(() -> list.getAdapter().getCount() > 1);

            // the served entries are merged into the stored ones; the offline entry is left out
            assertEquals(5, list.getAdapter().getCount());
            assertEquals("我的账单", ((ServiceWindowObj.TreasureObj) list.getAdapter().getItem(4)).title);
        } finally {
            ServiceWindowObj.TreasureObj.clearCache();
        }
    }

    @Test
    public void tappedTreasuresOpenTheirLinks() throws Exception {
        final Activity activity = Robolectric.buildActivity(TreasureChestActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.sw_treasure_list);
        waitFor(() -> list.getAdapter().getCount() > 0);

        // 消息中心: an app link, which the app's link dispatch opens
        list.performItemClick(null, 2, 14);
        assertEquals(MessageCenterActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // 全部产品: a built-in page the dispatch doesn't take, opened in the app's web page
        list.performItemClick(null, 3, 15);
        Intent page = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WebBaseActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("file:///android_asset/lanrovanFinancial.bundle/productlist.html", page.getStringExtra("from_url"));
        assertEquals("全部产品", page.getStringExtra("title"));
    }

    static class Points implements RedPointCallBack {
        int updates;
        String error;

        public void onUpdate() { updates++; }
        public void onError(String error, int type) { this.error = error == null ? "" : error; }
    }

    @Test
    public void redPointShowsForBannersNewerThanTheKeyOnly() throws Exception {
        // Each call asks for banners, then for treasures since the stored treasure time (none
        // stored here, so the active treasures give one update either way).
        final Points fresh = new Points();
        ServiceWindowSDK.getRedPoint("0", fresh);
        waitFor(() -> fresh.updates >= 2);

        final Points seen = new Points();
        UserProfile.putString("lastModTime_banner", "1765750000000");
        ServiceWindowSDK.getRedPoint("lastModTime_banner", seen);
        waitFor(() -> seen.updates >= 1);
        Thread.sleep(300);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, fresh.updates);
        assertEquals(1, seen.updates);
    }

    @Test
    public void redPointReportsAFailedRequest() throws Exception {
        // the app's service window host (ServiceWindowBridgeImp reads it on each request) names no service
        Frame.basicBizBaseUrl = StubServer.start().baseUrl() + "/no-such-service";
        final Points points = new Points();
        ServiceWindowSDK.getRedPoint("0", points);
        waitFor(() -> points.error != null);
        assertTrue(points.error != null);
        assertFalse(points.updates > 0);
    }
}
