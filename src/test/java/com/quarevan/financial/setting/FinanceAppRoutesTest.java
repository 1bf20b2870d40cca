package com.quarevan.financial.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.quarevan.financial.activity.BindInfoActivity_;
import com.quarevan.financial.activity.DiscoveryAct;
import com.quarevan.financial.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's own nt://financeapp pages, opened through the route table as a tapped link opens them. */
@RunWith(RobolectricTestRunner.class)
public class FinanceAppRoutesTest {


    @Test
    public void theMainPageRouteOpensTheMainScreenOnTheTabItNames() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        NeutronProviders.of(activity).open("nt://financeapp/main_page?tab=fund", activity, (INeutronCallBack) null);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("fund", started.getStringExtra("push_to_key"));
    }

    @Test
    public void theDiscoveryRouteOpensTheDiscoveryScreen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        NeutronProviders.of(activity).open("nt://financeapp/discovery_page", activity, (INeutronCallBack) null);

        assertEquals(DiscoveryAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBindInfoBuilderOpensTheBindInfoScreen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        new BindInfoActivity_.IntentBuilder_(activity).start();

        assertEquals(BindInfoActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
