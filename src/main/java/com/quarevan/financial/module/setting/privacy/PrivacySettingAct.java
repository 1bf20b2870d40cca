/*
 * Hosts the privacy settings screen without a layout of its own: after the light status bar and
 * saved-state bundle steps, it places a new PrivacySettingFrag straight into the window's content
 * view.
 */
package com.quarevan.financial.module.setting.privacy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import unnamed.FinanceUtils;
import unnamed.SdkHelper;

public final class PrivacySettingAct extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        FinanceUtils.setStatusBarLightMode(getWindow());
        SdkHelper.fixSavedStateClassLoader(this, bundle);
        super.onCreate(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(android.R.id.content, new PrivacySettingFrag(), null);
        // Allowing state loss means the commit does not throw if state has already been saved.
        transaction.commitAllowingStateLoss();
    }
}
