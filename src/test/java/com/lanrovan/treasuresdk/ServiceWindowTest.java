package com.lanrovan.treasuresdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.lanrovan.treasuresdk.network.RedPointCallBack;
import com.lanrovan.treasuresdk.ui.treasurechest.TreasureChestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/**
 * The service window: the host app calls ServiceWindowSDK.init with its bridge, then opens
 * TreasureChestActivity (which fetches the treasures list) or asks for the red point.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceWindowTest {

    /** The host side of the SDK, as the app would implement it. */
    static class HostBridge implements IServiceWindowBridge {
        static final List<IServiceWindowBridge$ServiceItem> clicked = new ArrayList<>();
        final String baseUrl;

        HostBridge(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public String getDeviceId() { return "device-1"; }
        public String getBaseUrl() { return baseUrl; }
        public String getToken() { return "token-1"; }
        public String getRefreshToken() { return null; }
        public long getUid() { return 1; }
        public void login(Activity activity, int requestCode) { }
        public void onServiceItemClicked(IServiceWindowBridge$ServiceItem item) { clicked.add(item); }
        public void onBannereItemClicked(IServiceWindowBridge$ServiceItem item) { }
        public String getMarketCode() { return "test"; }
        public int getPlatform() { return 41; }
        public String getAppVersion() { return "1.0.0"; }
        public void gotoWebView(Activity activity, String url, String menuTile, int menuType) { }
        public boolean handleUrl(Activity activity, String url) { return false; }
        public void logEvent(String eventName) { }
        public boolean isDebug() { return false; }
    }

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        HostBridge.clicked.clear();
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void treasureChestListsTheServedEntriesAndHandsATapToTheHost() throws Exception {
        ServiceWindowSDK.init(RuntimeEnvironment.getApplication(), new HostBridge(server.baseUrl() + "/basic-biz"));
        final Activity activity = Robolectric.buildActivity(TreasureChestActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.sw_treasure_list);
        waitFor(() -> list.getAdapter().getCount() > 0);

        assertEquals("百宝箱", ((TextView) activity.findViewById(R.id.sw_head_center_text)).getText().toString());
        // the offline entry (status 1) is left out; the rest come in their sort order
        assertEquals(2, list.getAdapter().getCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.sw_treasure_title);
        assertEquals("话费充值", first.getText().toString());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
        assertEquals(1, HostBridge.clicked.size());
        assertEquals(12L, HostBridge.clicked.get(0).id);
        assertEquals("话费充值", HostBridge.clicked.get(0).title);
    }

    static class Points implements RedPointCallBack {
        int updates;
        String error;

        public void onUpdate() { updates++; }
        public void onError(String error, int type) { this.error = error == null ? "" : error; }
    }

    @Test
    public void redPointShowsForBannersNewerThanTheKeyOnly() throws Exception {
        ServiceWindowSDK.init(RuntimeEnvironment.getApplication(), new HostBridge(server.baseUrl() + "/basic-biz"));
        // Each call asks for banners, then for treasures since the stored treasure time (none
        // stored here, so the active treasures give one update either way).
        final Points fresh = new Points();
        ServiceWindowSDK.getRedPoint("0", fresh);
        waitFor(() -> fresh.updates >= 2);

        final Points seen = new Points();
        ServiceWindowSDK.getRedPoint("1765750000000", seen);
        waitFor(() -> seen.updates >= 1);
        Thread.sleep(300);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, fresh.updates);
        assertEquals(1, seen.updates);
    }

    @Test
    public void redPointReportsAFailedRequest() throws Exception {
        ServiceWindowSDK.init(RuntimeEnvironment.getApplication(), new HostBridge(server.baseUrl() + "/no-such-service"));
        final Points points = new Points();
        ServiceWindowSDK.getRedPoint("0", points);
        waitFor(() -> points.error != null);
        assertTrue(points.error != null);
        assertFalse(points.updates > 0);
    }
}
