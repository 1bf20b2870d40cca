package com.quarevan.financial.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.orhanobut.hawk.Hawk;
import com.quarevan.financial.R;
import com.quarevan.financial.gesturelock.GestureLockManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppUtils2;

/**
 * J20 password management page (nt://financeapp/password-management) and J10 clearing the
 * gesture pattern from it: the switch row asks for the stored pattern, then the lock is off.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterTest {

    @Test
    public void gestureSwitchClearsTheLockAfterTheStoredPattern() {
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        AppContextStatic.setContext(RuntimeEnvironment.getApplication());
        // Other tests may leave a user signed in: sign out the way the app's log-out does.
        com.quarevan.financial.user.UserCenterHelper.logout();
        com.lanrovan.lib.common.sdk.SDKManager.getInstance().notifyLoginChanged();
        GestureLockManager.saveSetting(8, "1");
        AppUtils2.saveGestureValue(7, "0125");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NeutronProviders.of(host).open("nt://financeapp/password-management", host, (INeutronCallBack) null);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PersonCenterActivity_.class.getName(), started.getComponent().getClassName());

        PersonCenterActivity page = Robolectric.buildActivity(PersonCenterActivity_.class, started).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.itemChangeGesture).getVisibility());
        page.findViewById(R.id.cxGesture).performClick();
        Intent gestureIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(2, gestureIntent.getIntExtra("extra.type", -1));

        GestureActivity gesture = Robolectric.buildActivity(GestureActivity_.class, gestureIntent).setup().get();
        gesture.confirmListener.onPatternComplete(gesture.gesturesPwdView, new ArrayList<>(Arrays.asList(0, 1, 2, 5)));
        assertEquals("0", GestureLockManager.getSetting(8));
    }
}
