package com.quarevan.financial.module.setting.account.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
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

import unnamed.LoginType;

/** J11: the account-info route opens the account page, which shows the signed-in account. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoTest {

    @Test
    public void theAccountInfoRouteShowsTheSignedInAccount() throws Exception {
        LrAccountResp resp = new LrAccountResp();
        resp.uid = 10001;
        resp.account = "demo_user";
        resp.mobNum = "13800000001";
        resp.token = "tk-info";
        UserCenterHelper.onLoginSuccess(resp, LoginType.USERNAME);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        NeutronProviders.of(host).open("nt://financeapp/account-info", host, (INeutronCallBack) null);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(AccountInfoAct.class.getName(), started.getComponent().getClassName());

        AccountInfoAct page = Robolectric.buildActivity(AccountInfoAct.class, started).setup().get();
        AccountInfoFrag info = null;
        for (int i = 0; i < 800 && info == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof AccountInfoFrag && f.isResumed()) {
                    info = (AccountInfoFrag) f;
                }
            }
        }
        assertNotNull(info);
        assertEquals("demo_user", info.mVAccount.getInfoContent());
        // A user-name login has no login-type icon.
        assertEquals(View.GONE, info.mVAccount.iconView.getVisibility());
    }
}
