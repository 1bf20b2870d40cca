/*
 * Hosts one fragment in a container layout, with a static start() that any Activity can use to
 * open it. The status bar is switched to light mode on the window before super.onCreate runs.
 */
package com.quarevan.financial.activity;

import android.os.Bundle;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.quarevan.financial.R;
import com.quarevan.financial.discovery.presentation.DiscoveryFragment;

import unnamed.FinanceUtils;

public class DiscoveryAct extends AppCompatActivity {
    @Override public final void onCreate(Bundle savedInstanceState) {
        FinanceUtils.setStatusBarLightMode(getWindow());

        super.onCreate(savedInstanceState);

        setContentView(R.layout.finance_act_discovery);

        // replace swaps out any fragment already in the container, including one restored after
        // recreation. commitAllowingStateLoss does not throw if state has already been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.finance_container, new DiscoveryFragment(), null)
                .commitAllowingStateLoss();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, DiscoveryAct.class));
    }
}
