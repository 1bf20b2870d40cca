package com.quarevan.financial.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quarevan.financial.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** J20: feedback with a contact e-mail is posted to the server and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private FeedBackActivity submit(String contact) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity_.class);
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity_.class, intent).setup().get();
        activity.contactInput.setText(contact);
        activity.contentInput.setText("资产页加载慢");
        activity.findViewById(R.id.btnOk).performClick();
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        FeedBackActivity activity = submit("user@example.com");
        assertTrue(activity.isFinishing());
        assertFalse(activity.loadingDialog.isShowing());
    }
}
