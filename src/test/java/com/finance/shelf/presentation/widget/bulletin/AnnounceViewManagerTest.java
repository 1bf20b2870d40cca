package com.finance.shelf.presentation.widget.bulletin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.lanrovan.android.financelib.tools.CacheManager;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.subscriptions.CompositeSubscription;
import stubs.server.StubServer;

/**
 * The announcement bar of a shelf product list (FinanceListFragment loads it for product type 6):
 * loaded from the server, shown as the list header, and a closed closable one stays hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnounceViewManagerTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private Activity activity;
    private ListView listView;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new ListView(activity);
    }

    private void load(AnnounceViewManager manager, int productType) {
        final boolean[] done = new boolean[1];
        manager.loadCompleteListener = new AnnounceViewManager.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete() {
                done[0] = true;
            }
        };
        manager.loadAnnounce(activity, new CompositeSubscription(), productType, listView);
        long end = System.currentTimeMillis() + 10000;
        while (!done[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    @Test
    public void showsTheAnnouncementAsListHeaderAndKeepsAClosedOneHidden() {
        AnnounceViewManager manager = new AnnounceViewManager();
        load(manager, 6);
        assertEquals(1, listView.getHeaderViewsCount());

        // close it the way its close button does
        manager.removeFromParent(listView);
        CacheManager.putBoolean("announceId61", false);

        AnnounceViewManager next = new AnnounceViewManager();
        load(next, 6);
        assertEquals(0, listView.getHeaderViewsCount());
    }

    @Test
    public void anAnnouncementThatCannotBeClosedIsShownEvenAfterClosing() {
        CacheManager.putBoolean("announceId21", false);
        AnnounceViewManager manager = new AnnounceViewManager();
        load(manager, 2);
        assertEquals(1, listView.getHeaderViewsCount());
    }

    @Test
    public void aProductTypeWithoutAnnouncementAddsNoHeader() {
        AnnounceViewManager manager = new AnnounceViewManager();
        load(manager, 9);
        assertEquals(0, listView.getHeaderViewsCount());
    }
}
