package com.lanrovan.android.bbs.lib.profession.pigeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.lanrovan.android.rn.bridge.ReactTestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Pigeon half: the forum's pigeons registered (registerAll, as the forum SDK's start
 * does) on the React bridge; a forum React page's calls do the forum's actions on the page in front.
 */
@RunWith(RobolectricTestRunner.class)
public class BBSLibPigeonRegisterUtilsTest {
    private FragmentActivity page;

    @Before
    public void startBridgeAndForumPage() throws Exception {
        ReactTestHost.start(RuntimeEnvironment.getApplication());
        BBSLibPigeonRegisterUtils.registerAll();
        page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private ReactTestHost.JsPromise call(String key, String params) throws Throwable {
        ReactTestHost.JsPromise promise = ReactTestHost.pigeon(key, params);
        shadowOf(Looper.getMainLooper()).idle();
        return promise;
    }

    @Test
    public void launchWebViewOpensThePageAndAnswers() throws Throwable {
        ReactTestHost.JsPromise promise = call("BBSLaunchWebView", "{\"url\":\"https://bbs.app.example/post/9\"}");

        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals("com.android.lanrovan.webview.app.WacWebViewActivity", opened.getComponent().getClassName());
        assertEquals("https://bbs.app.example/post/9", opened.getStringExtra("from_url"));
        assertEquals("{\"success\":true}", promise.value);

        ReactTestHost.JsPromise empty = call("BBSLaunchWebView", "{\"url\":\"\"}");
        assertEquals("参数错误", empty.error);
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void selectSexAnswersThePickedItem() throws Throwable {
        ReactTestHost.JsPromise promise = call("BBSSelectSex", null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        assertFalse(promise.answered);

        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        assertEquals("{\"sex\":2}", promise.value);
    }

    @Test
    public void closePageFinishesTheCallingPage() throws Throwable {
        ReactTestHost.JsPromise promise = call("BBSClosePage", "{}");
        assertTrue(page.isFinishing());
        assertFalse(promise.answered);
    }
}
