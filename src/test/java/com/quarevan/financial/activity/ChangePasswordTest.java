package com.quarevan.financial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.lanrovan.android.loginregistersdk.model.LrAccountResp;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.quarevan.financial.user.UserCenterHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.FinanceUtils;
import unnamed.LoginType;

/** J9: the settings' "change login password" row (nt://sdk-user/changepassword) opens the change page for the signed-in user only. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    private static Intent openChangePassword() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NeutronProviders.of(host).open("nt://sdk-user/changepassword", host, (INeutronCallBack) null);
        ShadowLooper.idleMainLooper();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void signedInUserGetsTheChangePasswordPage() {
        LrAccountResp resp = new LrAccountResp();
        resp.uid = 10001;
        resp.account = "demo_user";
        resp.token = "tk-change";
        resp.tokenExpire = System.currentTimeMillis() + 7L * 24 * 3600 * 1000;
        UserCenterHelper.onLoginSuccess(resp, LoginType.USERNAME);

        Intent page = openChangePassword();
        assertEquals(FinanceUtils.baseUrl + "/change_pwd_h5?need_zinfo=1&lanrovanClientNav=0", page.getStringExtra("from_url"));
    }

    @Test
    public void signedOutUserIsNotTakenThere() {
        // Other tests may leave a user signed in: sign out the way the app's log-out does.
        UserCenterHelper.logout();
        ShadowLooper.idleMainLooper();
        assertNull(openChangePassword());
    }
}
