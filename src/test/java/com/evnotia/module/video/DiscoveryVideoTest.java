package com.evnotia.module.video;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.evnotia.R;
import com.evnotia.model.PostInfo;
import com.evnotia.network.ApiFactory;
import com.evnotia.network.HttpSiteConfig;
import com.evnotia.network.api.DiscoveryApi;
import com.evnotia.module.video.view.VideoItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import stubs.server.StubServer;
import unnamed.LoginState;

/**
 * MOD-J6/J5: a video post opened by its intent (EXTRA_POST_ID) is loaded from the server; a
 * signed-in user's like shows at once and is stored by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryVideoTest {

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

    @Test
    public void videoPostLoadsAndLikeIsStored() throws Exception {
        HttpSiteConfig.sSite = StubServer.start().baseUrl() + "/wcb-community";
        LoginState.INSTANCE.userInfo.uid = 5001;
        LoginState.INSTANCE.userInfo.token = "tok-5001";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoveryVideoAct.class).putExtra("EXTRA_POST_ID", 302L);
        DiscoveryVideoAct act = Robolectric.buildActivity(DiscoveryVideoAct.class, intent).setup().get();
        DiscoveryVideoFrag frag = (DiscoveryVideoFrag) act.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        waitFor(() -> frag.adapter.getData().size() == 1 && frag.videoList.getChildCount() == 1);
        assertEquals("一分钟看懂货基", ((PostInfo) frag.adapter.getData().get(0)).getTitle());
        VideoItemView item = (VideoItemView) frag.videoList.getChildAt(0);
        item.praiseButton.performClick();
        assertEquals("31", item.praiseButton.getTextView().getText().toString());
        DiscoveryApi api = ApiFactory.create(DiscoveryApi.class);
        waitFor(() -> api.getPostById(302).blockingFirst().isLikedStatus());
        assertEquals(31, api.getPostById(302).blockingFirst().getLikes());
    }
}
