package com.finance.sdk.home.web.middleware.fundloading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.android.lanrovan.webview.app.WacWebViewActivity;
import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.finance.sdk.home.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ActionEntry;
import unnamed.BridgeRegistry;

/** A fund page opened in the web view screen is covered by the loading overlay until the page calls "closeLoading". */
@RunWith(RobolectricTestRunner.class)
public class FundLoadingTest {
    @Test
    public void fundPageIsCoveredUntilThePageClosesTheLoading() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WacWebViewActivity.class)
                .putExtra("from_url", "https://fund.example/fund/detail?id=7");
        WacWebViewActivity activity = Robolectric.buildActivity(WacWebViewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        View overlay = activity.findViewById(R.id.v_common_loading_container);
        assertNotNull(overlay);
        View cover = (View) overlay.getParent();
        assertEquals(View.VISIBLE, cover.getVisibility());

        WacWebViewFragment page = (WacWebViewFragment) activity.getSupportFragmentManager().findFragmentByTag("webview");
        ActionEntry closeLoading = (ActionEntry) BridgeRegistry.actions.get("closeLoading");
        closeLoading.handler.handle(page.getWebViewHolder(), new JSONObject(), null);
        assertEquals(View.GONE, cover.getVisibility());
    }
}
