package com.quarevan.financial.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.a;
import androidx.fragment.app.j;

import com.quarevan.financial.R;
import com.quarevan.financial.discovery.presentation.DiscoveryFragment;

import unnamed.FinanceUtils;
import unnamed.FragmentTransactionHelper;

/**
 * Hosts a DiscoveryFragment in the finance_container slot of its layout.
 */
public class DiscoveryAct extends AppCompatActivity {
    @Override public final void onCreate(Bundle savedInstanceState) {
        // The status bar mode is set on the window before super.onCreate runs.
        FinanceUtils.setStatusBarLightMode(getWindow());

        super.onCreate(savedInstanceState);

        setContentView(R.layout.finance_act_discovery);

        j fm = (j) getSupportFragmentManager();
        a ft = FragmentTransactionHelper.beginTransaction(fm, fm);
        ft.f(R.id.finance_container, new DiscoveryFragment(),null);
        ft.j(true);
    }
}
