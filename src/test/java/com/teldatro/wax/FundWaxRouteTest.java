package com.teldatro.wax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galnebex.R;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Nt://sdk-fund-wax/open-fund opens the fund page screen, which shows the fund page
 * (nt://sdk-fund-wax/get-fund) with the route's back-button and tab settings.
 */
@RunWith(RobolectricTestRunner.class)
public class FundWaxRouteTest {

    @Test
    public void openFundRouteShowsTheFundPageOnItsTab() throws Exception {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NeutronProviders.of(from).open("nt://sdk-fund-wax/open-fund?index=0&hideback=true", from, new INeutronCallBack() {
            @Override
            public void onDone(String result) {
            }

            @Override
            public void onError(NeutronError error) {
                throw new AssertionError(error.getCode());
            }
        });

        Intent started = shadowOf(from).getNextStartedActivity();
        for (int i = 0; i < 200 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(from).getNextStartedActivity();
        }
        assertEquals(FundWaxActivity.class.getName(), started.getComponent().getClassName());
        FundWaxActivity screen = Robolectric.buildActivity(FundWaxActivity.class, started).setup().get();
        Fragment page = null;
        for (int i = 0; i < 200 && page == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            page = screen.getSupportFragmentManager().findFragmentById(R.id.flContent);
        }
        assertTrue(String.valueOf(page), page instanceof FundWaxFragment);
        assertEquals(View.GONE, page.getView().findViewById(R.id.ivBack).getVisibility());
        assertEquals(R.id.rbLeftTab, ((RadioGroup) page.getView().findViewById(R.id.rgTitleTab)).getCheckedRadioButtonId());
    }
}
