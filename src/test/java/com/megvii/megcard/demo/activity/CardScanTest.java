package com.megvii.megcard.demo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.android.lanrovan.webview.app.WacWebViewActivity;
import com.android.lanrovan.webview.app.WacWebViewFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionEntry;
import unnamed.BridgeRegistry;
import unnamed.DelayedTask;

/**
 * A web page asks for a card scan ("cardOcr"). The card detector's licence can't be had
 * here (no native detector), so the page is told the licence check failed and no scan screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CardScanTest {
    @Test
    public void pageCardScanWithoutALicenceAnswersTheLicenceFailure() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WacWebViewActivity.class)
                .putExtra("from_url", "https://h5.app.example/account/open");
        WacWebViewActivity activity = Robolectric.buildActivity(WacWebViewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        WacWebViewFragment page = (WacWebViewFragment) activity.getSupportFragmentManager().findFragmentByTag("webview");

        final List<String> answers = new ArrayList<>();
        ActionEntry cardOcr = (ActionEntry) BridgeRegistry.actions.get("cardOcr");
        cardOcr.handler.handle(page.getWebViewHolder(), new JSONObject("{\"side\":1}"), new DelayedTask() {
            @Override
            public void callback(String result) {
                answers.add(result);
            }

            @Override
            public void respond(int code, String message) {
                answers.add(code + " " + message);
            }
        });
        for (int i = 0; i < 50 && answers.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("[{\"code\":\"6\",\"msg\":\"OCR鉴权失败\",\"data\":{\"success\":\"\",\"detail\":\"\"}}]", answers.toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
