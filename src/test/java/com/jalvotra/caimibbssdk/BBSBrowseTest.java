package com.jalvotra.caimibbssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.caimibbssdk.app.BBSApplication;
import com.jalvotra.caimibbssdk.app.activity.BBSBrowseActivity;
import com.jalvotra.caimibbssdk.app.activity.BBSPostActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** A thread opened from the forum (BBSApplication.buildBbsIntent), praised and replied to. */
@RunWith(RobolectricTestRunner.class)
public class BBSBrowseTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Test
    public void threadShowsItsLikesAndAPraiseIsStored() throws Exception {
        StubServer server = BBSTestSupport.start(true);
        String before = BBSTestSupport.get(server, "/api/thread/get?tid=501");
        int likes = new org.json.JSONObject(before).getJSONObject("data").getJSONObject("thread").getInt("likenum");
        Intent intent = BBSApplication.buildBbsIntent(RuntimeEnvironment.getApplication(),
                server.baseUrl() + "/m/thread?tid=501");
        final BBSBrowseActivity activity = Robolectric.buildActivity(BBSBrowseActivity.class, intent).setup().get();
        BBSTestSupport.waitFor(() -> activity.findViewById(R.id.tvPraise) != null);
        TextView praise = (TextView) activity.findViewById(R.id.tvPraise);
        assertEquals(String.valueOf(likes), praise.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.llShare).getVisibility());

        activity.findViewById(R.id.llPraise).performClick();
        assertEquals(String.valueOf(likes + 1), praise.getText().toString());
        BBSTestSupport.waitFor(() -> BBSTestSupport.get(server, "/api/thread/get?tid=501")
                .contains("\"likenum\":" + (likes + 1)));

        // Reply opens the post screen as a thread reply (page_type 3) to this thread.
        activity.findViewById(R.id.llReplay).performClick();
        Intent reply = shadowOf(activity).getNextStartedActivity();
        assertEquals(BBSPostActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals(3, reply.getIntExtra("page_type", -1));
        assertEquals("501", reply.getStringExtra("thread_weibo_id"));
    }

    @Test
    public void praiseWhenSignedOutAsksForLoginAndSendsNothing() throws Exception {
        final StubServer server = BBSTestSupport.start(true);
        Intent intent = BBSApplication.buildBbsIntent(RuntimeEnvironment.getApplication(),
                server.baseUrl() + "/m/thread?tid=502");
        final BBSBrowseActivity activity = Robolectric.buildActivity(BBSBrowseActivity.class, intent).setup().get();
        BBSTestSupport.waitFor(() -> activity.findViewById(R.id.tvPraise) != null);
        BBSTestSupport.start(false);

        activity.findViewById(R.id.llPraise).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("赞", ((TextView) activity.findViewById(R.id.tvPraise)).getText().toString());
        assertTrue(BBSTestSupport.get(server, "/api/thread/get?tid=502").contains("\"likenum\":0"));
    }
}
