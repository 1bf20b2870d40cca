package com.jalvotra.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.jalvotra.finances.ActionListenerExt;
import com.jalvotra.financessdk.FinanceSDK;
import com.jalvotra.financessdk.finances.MainFundActivity;
import com.jalvotra.widget.GesturesPwdView;
import com.quavovia.Frame;
import com.quavovia.UserProfile;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/**
 * Gesture password: settings → password management → the gesture switch opens the gesture
 * view; the same pattern drawn twice turns the gesture password on and stores it.
 */
@RunWith(RobolectricTestRunner.class)
public class GesturePasswordTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    /** One stroke over the whole view, row by row: the view takes each cell it passes once. */
    private static void draw(GesturesPwdView view) {
        view.draw(new Canvas(Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888)));
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (int y = 0; y < 600; y += 4) {
            for (int x = 0; x < 400; x += 4) {
                view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 399, 599, 0));
    }

    @Test
    public void aCancelledStrokeLeavesEveryCellForTheNextOne() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        GesturesPwdView view = new GesturesPwdView(host);
        final List<Integer> drawn = new ArrayList<>();
        view.setOnPasswordListener(new GesturesPwdView.onPasswordListener() {
            @Override
            public void onPassword(GesturesPwdView gesturePwd, ArrayList<Integer> input) {
                drawn.addAll(input);
            }
        });
        view.draw(new Canvas(Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888)));
        // the parent takes over half way through the first stroke
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (int y = 0; y < 300; y += 4) {
            for (int x = 0; x < 400; x += 4) {
                view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 399, 299, 0));
        assertTrue(drawn.isEmpty());

        draw(view);
        assertEquals(9, drawn.size());
    }

    @Test
    public void samePatternTwiceTurnsTheGesturePasswordOn() throws Exception {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        FinanceSDK.goToMainHome(host, FinanceSDK.PLATFORM_LANROVAN_BAO, new ActionListenerExt());
        Intent started = shadowOf(host).getNextStartedActivity();
        MainFundActivity activity = Robolectric.buildActivity(MainFundActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment page = activity.getTopFragment().getChildFragmentManager()
                .findFragmentById(com.jalvotra.financessdk.R.id.recommend);
        WebView web = (WebView) page.getView().findViewById(com.jalvotra.financessdk.R.id.webView);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "LanrovanMSuperMarket://setting");
        ShadowLooper.idleMainLooper();
        activity.getTopFragment().findViewById(com.quarevan.financial.R.id.itemPassword).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getTopFragment() instanceof PersonCenterFragment);
        activity.getTopFragment().findViewById(com.quarevan.financial.R.id.cxGesture).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(String.valueOf(activity.getTopFragment()), activity.getTopFragment() instanceof GestureFragment);

        GesturesPwdView view = (GesturesPwdView) activity.getTopFragment()
                .findViewById(com.quarevan.financial.R.id.gesturePassword);
        draw(view);
        ShadowLooper.idleMainLooper();
        assertEquals(0, UserProfile.get(8, 0));
        draw(view);
        ShadowLooper.idleMainLooper();

        assertEquals(1, UserProfile.get(8, 0));
        assertEquals(9, UserProfile.get(7).length());
        assertTrue(activity.getTopFragment() instanceof PersonCenterFragment);
        assertEquals(android.view.View.VISIBLE,
                activity.getTopFragment().findViewById(com.quarevan.financial.R.id.itemChangeGesture).getVisibility());
    }
}
