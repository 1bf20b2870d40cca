/*
 * Hosts the account settings screen: an empty container layout into which AccountSettingFrag is
 * added, opened through the static start helper.
 */
package com.quarevan.financial.module.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quarevan.financial.R;
import com.quarevan.financial.util.StatusBarUtil;

/**
 * 账户设置页
 */
public class AccountSettingAct extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.translucentStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_act_empty_container);
        // On recreation the fragment manager restores the existing fragment, so adding it only on
        // a fresh start avoids a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, AccountSettingFrag.newInstance())
                    .commit();
        }
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AccountSettingAct.class));
    }
}
