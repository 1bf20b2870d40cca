/*
 * Hosts the account settings screen: it sets a light status bar, prepares the saved-state bundle,
 * inflates the activity layout and places a new AccountSettingFrag, with an empty argument bundle,
 * into that layout's container.
 */
package com.quarevan.financial.module.setting.account.setting;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import unnamed.FinanceUtils;
import unnamed.SdkHelper;

public class AccountSettingAct extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        FinanceUtils.setStatusBarLightMode(getWindow());
        // Runs before super.onCreate, which is where the framework reads the saved bundle.
        SdkHelper.fixSavedStateClassLoader(this, bundle);
        super.onCreate(bundle);
        setContentView(2131492920);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        AccountSettingFrag accountSettingFrag = new AccountSettingFrag();
        accountSettingFrag.setArguments(new Bundle());
        // This runs on every onCreate, including recreation, so any fragment restored into this
        // container is replaced by a new one.
        transaction.replace(2131296647, accountSettingFrag, null);
        transaction.commitAllowingStateLoss();
    }
}
