package com.lanrovan.android.rn.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.lanrovan.android.neutron.internal.NeutronResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The React bridge started as its host starts it (ReactBridgeSDK.init, base bundle);
 * calls from the React side reach the handlers the bridge registers, for the page in front.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactBridgeSDKTest {
    private Activity page;

    @Before
    public void startBridgeAndPage() throws Exception {
        ReactTestHost.start(RuntimeEnvironment.getApplication());
        page = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void statusBarColorCallColoursThePageAndAnswers() throws Throwable {
        ReactTestHost.JsPromise promise = ReactTestHost.pigeon("setStatusBarColor", "#ff0000");

        assertEquals(Color.RED, page.getWindow().getStatusBarColor());
        assertTrue(promise.answered);
        assertEquals(null, promise.error);

        ReactTestHost.JsPromise bad = ReactTestHost.pigeon("setStatusBarColor", "red-ish");
        assertEquals("bad color red-ish", bad.error);
        assertEquals(Color.RED, page.getWindow().getStatusBarColor());
    }

    @Test
    public void resultAndErrorCallsAnswerThePagesCaller() throws Throwable {
        ReactTestHost.pigeon("setResult", "{\"orderId\":\"A1\"}");
        Intent result = shadowOf(page).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("{\"orderId\":\"A1\"}", result.getStringExtra(NeutronResult.RESULT));

        ReactTestHost.pigeon("setError", "{\"message\":\"取消\"}");
        result = shadowOf(page).getResultIntent();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        assertEquals(-10000, result.getIntExtra(NeutronResult.ERROR_CODE, 0));
        assertEquals("取消", result.getStringExtra(NeutronResult.ERROR_MESSAGE));

        assertEquals("no pigeon registered for setNothing", ReactTestHost.pigeon("setNothing", "{}").error);
    }
}
