package com.quarevan.financial.module.setting.account.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanrovan.android.neutron.NeutronConfig;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.quarevan.financial.R;
import com.quarevan.financial.activity.UniversalLoginActivity;
import com.quarevan.financial.module.setting.account.change.AccountSwitchAct;
import com.quarevan.financial.module.setting.view.SettingItemView;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;
import unnamed.ApiError;
import unnamed.LoginState;
import unnamed.ResultCallback;
import unnamed.UserAccountCache;

/**
 * J12 account settings (nt://financeapp/account-setting) and J14 switching between the accounts
 * saved by earlier logins (the settings' "switch account" row).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Before
    public void twoAccountsLoggedIn() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        UserAccountCache.INSTANCE.accountList.clear();
        logIn("second_user", "pass5678", 10002L);
        logIn("demo_user", "demo1234", 10001L);
    }

    private static void logIn(String account, String password, long uid) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new NeutronConfig().login(host, null, new ResultCallback() {
            @Override
            public void onDone(String result) {
            }

            @Override
            public void onError(ApiError error) {
            }
        });
        UniversalLoginActivity page = Robolectric.buildActivity(UniversalLoginActivity.class, intent).setup().get();
        if (page.smsLoginMode) {
            page.loginModeSwitchText.performClick();
        }
        page.accountInput.setText(account);
        page.passwordInput.setText(password);
        page.agreementCheckBox.setChecked(true);
        page.passwordLoginButton.performClick();
        for (int i = 0; i < 200 && LoginState.instance.userInfo.uid != uid; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(uid, LoginState.instance.userInfo.uid);
    }

    public static AccountSettingFrag openAccountSettings() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NeutronProviders.of(host).open("nt://financeapp/account-setting", host, (INeutronCallBack) null);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(AccountSettingAct.class.getName(), started.getComponent().getClassName());
        AccountSettingAct page = Robolectric.buildActivity(AccountSettingAct.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof AccountSettingFrag) {
                return (AccountSettingFrag) f;
            }
        }
        return null;
    }

    @Test
    public void accountSettingsShowTheLatestLoginAndOfferTheSavedAccounts() throws Exception {
        AccountSettingFrag settings = openAccountSettings();
        assertNotNull(settings);
        for (int i = 0; i < 200 && settings.itemEleventh.descView.getText().length() == 0; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(settings.itemEleventh.descView.getText().toString().endsWith("Android"));
        assertEquals(View.VISIBLE, settings.accountSwitchLabel.getVisibility());
    }

    private static AttributeSet switchRowWithBackground() {
        return Robolectric.buildAttributeSet().addAttribute(android.R.attr.background, "#FFFFFF")
                .addAttribute(R.attr.siv_uiMode, "SWITCH").build();
    }

    @Test
    public void aSwitchRowWithItsOwnBackgroundTogglesWhenTapped() {
        SettingItemView row = new SettingItemView(RuntimeEnvironment.getApplication(), switchRowWithBackground());
        row.switchView.performClick();
        assertTrue(row.isChecked());
    }

    @Test
    public void anAccountSwitchRowWithItsOwnBackgroundTogglesWhenTapped() {
        com.quarevan.financial.module.account.view.SettingItemView row =
                new com.quarevan.financial.module.account.view.SettingItemView(RuntimeEnvironment.getApplication(), switchRowWithBackground());
        row.findViewById(R.id.iv_switch).performClick();
        assertTrue(row.isChecked());
    }

    @Test
    public void pickingASavedAccountSwitchesToIt() throws Exception {
        AccountSettingFrag settings = openAccountSettings();
        settings.accountSwitchLabel.performClick();
        Intent started = shadowOf(settings.getActivity()).getNextStartedActivity();
        assertEquals(AccountSwitchAct.class.getName(), started.getComponent().getClassName());
        ActivityController<AccountSwitchAct> controller = Robolectric.buildActivity(AccountSwitchAct.class, started);
        AccountSwitchAct switcher = controller.setup().get();
        // The saved accounts, newest first, then the row to log in with another account.
        assertEquals(3, switcher.linearContainer.getChildCount());

        switcher.linearContainer.getChildAt(1).performClick();
        for (int i = 0; i < 200 && LoginState.instance.userInfo.uid != 10002L; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(10002L, LoginState.instance.userInfo.uid);
        ShadowLooper.idleMainLooper();
        assertEquals("账号切换成功", ShadowToast.getTextOfLatestToast());
        // the screen closes 1.2 s after its toast
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        assertTrue(switcher.isFinishing());
    }
}
