/*
 * Hosts the settings screen. On creation it puts a new SettingFragment into the container and
 * keeps a reference to it, so that an EmptyEvent can make that fragment reload. Each resume
 * records an entry event with both trackers, sending the login state as "1" or "0". Destruction
 * releases the UserManager instance.
 */
package com.quarevan.financial.setting.presentation.view.activity;

import android.os.Bundle;

import com.quarevan.financial.R;
import com.quarevan.financial.activity.BaseActivity;
import com.quarevan.financial.event.EmptyEvent;
import com.quarevan.financial.financesdk.FinanceSDK;
import com.quarevan.financial.setting.presentation.view.fragment.SettingFragment;
import com.quarevan.financial.user.UserCenterHelper;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.loginregistersdk.UserManager;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity {

    private SettingFragment settingFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wcb_activity_setting);
        settingFragment = new SettingFragment();
        // replace removes any fragment already in R.id.container before adding this one. The
        // commit runs asynchronously, so the fragment's views do not yet exist when onCreate
        // returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, settingFragment).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        FinanceSDK.getInstance().trackEvent("AccountSettingsEntry");
        SkylineHelper.trackEvent("finance_wcb_accountsetting_enter_page", "lc_login", UserCenterHelper.isUserLoggedIn() ? "1" : "0");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserManager.getInstance().release();
    }

    @Override
    public void onEvent(EmptyEvent event) {
        super.onEvent(event);
        // The null check covers an event that arrives before onCreate has assigned the fragment.
        if (settingFragment != null) {
            settingFragment.forceRefresh();
        }
    }
}
