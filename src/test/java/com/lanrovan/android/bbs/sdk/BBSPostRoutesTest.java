package com.lanrovan.android.bbs.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalvotra.caimibbssdk.app.activity.BBSPostActivity;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The forum's post-reply route (sdk-bbs2/post-reply): the link's thread id goes to the post screen. */
@RunWith(RobolectricTestRunner.class)
public class BBSPostRoutesTest {
    private final String[] error = new String[1];
    private final INeutronCallBack callback = new INeutronCallBack() {
        @Override
        public void onDone(String result) {
        }

        @Override
        public void onError(NeutronError e) {
            error[0] = e.getMessage();
        }
    };

    @Test
    public void replyOpensPostScreenForTheThread() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new BBSNeutronService().reply(host, "tid=42", callback);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(BBSPostActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("page_type", -1));
        assertEquals("42", next.getStringExtra("thread_weibo_id"));
    }

    @Test
    public void replyWithoutThreadIdIsRefused() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new BBSNeutronService().reply(host, null, callback);
        assertEquals("bad param: tid is missing", error[0]);
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
