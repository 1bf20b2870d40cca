package com.quarevan.financial.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.quarevan.financial.R;
import com.quarevan.financial.gesturelock.GestureLockManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J20 password management page (nt://financeapp/password-management): with the gesture lock on,
 * the change row shows and the switch row asks for the stored pattern (gesture page, type 2).
 */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterTest {

    @Test
    public void gestureSwitchAsksForTheStoredPattern() {
        // Other tests may leave a user signed in: sign out the way the app's log-out does.
        com.quarevan.financial.user.UserCenterHelper.logout();
        GestureLockManager.saveSetting(8, "1");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NeutronProviders.of(host).open("nt://financeapp/password-management", host, (INeutronCallBack) null);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PersonCenterActivity_.class.getName(), started.getComponent().getClassName());

        PersonCenterActivity page = Robolectric.buildActivity(PersonCenterActivity_.class, started).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.itemChangeGesture).getVisibility());
        page.findViewById(R.id.cxGesture).performClick();
        Intent gestureIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(2, gestureIntent.getIntExtra("extra.type", -1));
    }
}
