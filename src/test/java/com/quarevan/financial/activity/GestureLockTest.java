package com.quarevan.financial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppUtils2;
import unnamed.GestureSession;

/**
 * J10: with the lock on, a page coming back after more than a minute in the background opens the
 * gesture screen in verify mode; the stored pattern unlocks it, a shorter absence does not lock.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

    @Before
    public void setUp() {
        AppUtils2.saveGestureValue(8, "1");
        AppUtils2.saveGestureValue(7, "0125");
    }

    private Intent backAfter(long millis) {
        ActivityController<MoreActivity_> page = Robolectric.buildActivity(MoreActivity_.class).setup();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        page.pause().stop();
        BaseActivity.lastStopTime = System.currentTimeMillis() - millis;
        page.restart().start().resume();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void longAbsenceOpensGestureScreenAndStoredPatternUnlocks() {
        Intent lock = backAfter(61000L);
        assertEquals(GestureActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(4, lock.getIntExtra("extra.type", -1));
        assertTrue(GestureSession.INSTANCE.locked);

        GestureActivity gesture = Robolectric.buildActivity(GestureActivity.class, lock).setup().get();
        gesture.verifyListener.onPatternComplete(gesture.gesturesPwdView, new ArrayList<>(Arrays.asList(0, 1, 2, 5)));

        assertFalse(GestureSession.INSTANCE.locked);
        assertTrue(gesture.isFinishing());
    }

    @Test
    public void shortAbsenceDoesNotLock() {
        GestureSession.INSTANCE.locked = false;
        assertNull(backAfter(5000L));
    }

    @Test
    public void rotatingTheOnlyPageDoesNotLock() {
        BaseActivity.activityCount.set(0);
        ActivityController<MoreActivity_> page = Robolectric.buildActivity(MoreActivity_.class).setup();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        GestureSession.INSTANCE.locked = false;
        page.recreate();
        assertFalse(GestureSession.INSTANCE.locked);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
