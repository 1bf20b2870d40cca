package com.lanrovan.android.rn.bridge.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/** Hosts a React page (url and params of its route) in a WacReactFragment filling the screen. */
public class WacReactActivity extends FragmentActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_PARAMS = "params";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            WacReactFragment fragment = new WacReactFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
