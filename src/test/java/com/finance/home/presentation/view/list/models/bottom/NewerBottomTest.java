package com.finance.home.presentation.view.list.models.bottom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.finance.home.presentation.Constants;
import com.sdkfinancehome.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The newer users' home bottom opens the help page of the finance site in the web view screen,
 * and opens nothing while it has no page.
 */
@RunWith(RobolectricTestRunner.class)
public class NewerBottomTest {
    @Test
    public void tapOpensTheHelpPageInTheWebViewScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewerBottom bottom = new NewerBottom(activity);

        bottom.findViewById(R.id.flPosterService).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        Constants.apiHost = "http://127.0.0.1:1";
        bottom.setUrl(Constants.getLoggedInBottomText());
        bottom.findViewById(R.id.flPosterService).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.lanrovan.webview.app.WacWebViewActivity", started.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/finance/h5/help.action?need_zinfo=1", started.getStringExtra("from_url"));
    }
}
