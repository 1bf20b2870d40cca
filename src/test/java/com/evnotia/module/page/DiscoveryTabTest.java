package com.evnotia.module.page;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evnotia.model.PostInfo;
import com.evnotia.module.post.PostListFrag;
import com.lanrovan.android.SDKCommunityNeutronService;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import stubs.server.StubServer;

/**
 * MOD-J4: the discovery tab, opened through the target of MainActivity tab 3's route nt://sdk-wcb-community/homepage,
 * shows the server's newest posts, its opinion banner and the followed-update badge; the
 * following tab asks a signed-out user to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTabTest {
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

    /** Other tests may leave a user signed in: sign out the way the app's log-out does. */
    @Before
    public void signOut() {
        com.quarevan.financial.user.UserCenterHelper.logout();
        com.lanrovan.lib.common.sdk.SDKManager.getInstance().notifyLoginChanged();
    }

    @Test
    public void homepageRouteShowsNewestPostsBannerAndBadge() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The target of the route (its proxy, NeutronManages, is not in the build yet).
        final Fragment[] tab = {new SDKCommunityNeutronService().getHomeFrag(host, "", null)};
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab[0]).commitNow();
        DiscoveryFrag discovery = (DiscoveryFrag) tab[0];
        PostListFrag newest = discovery.postFrags[0];
        waitFor(() -> newest.postAdapter != null && newest.postAdapter.getData().size() == 4
                && discovery.opinionAdapter.getData().size() == 1);
        assertEquals("定投三年的心得", ((PostInfo) newest.postAdapter.getData().get(0)).getTitle());
        assertEquals(2, discovery.tabLayout.getTabCount());
        waitFor(() -> discovery.pointView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, discovery.postFrags[1].loginView.getVisibility());
    }
}
