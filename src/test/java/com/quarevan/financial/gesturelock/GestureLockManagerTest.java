package com.quarevan.financial.gesturelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import unnamed.LoginState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The gesture lock's stored state (J10, older account pages): settings are kept per signed-in
 * user, setting 8 "1" switches the lock on, and a reset (logout) turns it off, forgets the pattern
 * and the day the lock was hit.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureLockManagerTest {
    @Test
    public void settingsBelongToTheSignedInUser() {
        LoginState.INSTANCE.userInfo.uid = 42;
        LoginState.INSTANCE.userInfo.token = "t42";
        GestureLockManager.saveSetting(8, "1");
        GestureLockManager.saveSetting(7, "0125");
        assertTrue(GestureLockManager.isGestureLockEnabled());

        LoginState.INSTANCE.userInfo.uid = 43;
        LoginState.INSTANCE.userInfo.token = "t43";
        assertFalse(GestureLockManager.isGestureLockEnabled());
        assertEquals("0", GestureLockManager.getSetting(7));

        LoginState.INSTANCE.userInfo.uid = 42;
        LoginState.INSTANCE.userInfo.token = "t42";
        assertEquals("0125", GestureLockManager.getSetting(7));
    }

    @Test
    public void resetTurnsTheLockOffAndForgetsPatternAndLockDay() {
        LoginState.INSTANCE.userInfo.uid = 7;
        LoginState.INSTANCE.userInfo.token = "t7";
        GestureLockManager.saveSetting(8, "1");
        GestureLockManager.saveSetting(7, "3698");
        GestureLockManager.saveTodayDate();
        assertTrue(GestureLockManager.isSavedDateToday());

        GestureLockManager.resetGestureLock();

        assertFalse(GestureLockManager.isGestureLockEnabled());
        assertEquals("", GestureLockManager.getSetting(7));
        assertFalse(GestureLockManager.isSavedDateToday());
    }
}
