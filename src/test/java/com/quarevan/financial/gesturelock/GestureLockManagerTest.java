package com.quarevan.financial.gesturelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrovan.lib.common.sdk.SDKManager;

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
        SDKManager.getInstance().setUserInfo(42L, "u42", "t42");
        GestureLockManager.saveSetting(8, "1");
        GestureLockManager.saveSetting(7, "0125");
        assertTrue(GestureLockManager.isGestureLockEnabled());

        SDKManager.getInstance().setUserInfo(43L, "u43", "t43");
        assertFalse(GestureLockManager.isGestureLockEnabled());
        assertEquals("0", GestureLockManager.getSetting(7));

        SDKManager.getInstance().setUserInfo(42L, "u42", "t42");
        assertEquals("0125", GestureLockManager.getSetting(7));
    }

    @Test
    public void resetTurnsTheLockOffAndForgetsPatternAndLockDay() {
        SDKManager.getInstance().setUserInfo(7L, "u7", "t7");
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
