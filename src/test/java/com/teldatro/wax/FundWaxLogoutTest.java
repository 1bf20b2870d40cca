package com.teldatro.wax;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.galnebex.R;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;
import com.quarevan.financial.user.UserCenterHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LoginType;

/**
 * The fund module's launcher starts with the app; a sign-out reaches an open fund page
 * through it, and the page leaves the user's own tab for the fund tab.
 */
@RunWith(RobolectricTestRunner.class)
public class FundWaxLogoutTest {

    @Test
    public void signOutTakesTheOpenFundPageBackToTheFundTab() throws Exception {
        LrAccountResp resp = new LrAccountResp();
        resp.uid = 10001;
        resp.account = "demo_user";
        resp.token = "tk-fund";
        resp.tokenExpire = System.currentTimeMillis() + 7L * 24 * 3600 * 1000;
        UserCenterHelper.onLoginSuccess(resp, LoginType.USERNAME);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FundWaxActivity.class).putExtra("param1", 1);
        FundWaxActivity screen = Robolectric.buildActivity(FundWaxActivity.class, intent).setup().get();
        Fragment page = null;
        for (int i = 0; i < 200 && page == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            page = screen.getSupportFragmentManager().findFragmentById(R.id.flContent);
        }
        RadioGroup tabs = (RadioGroup) page.getView().findViewById(R.id.rgTitleTab);
        assertEquals(R.id.rbRightTab, tabs.getCheckedRadioButtonId());

        UserCenterHelper.logout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.rbLeftTab, tabs.getCheckedRadioButtonId());
    }
}
