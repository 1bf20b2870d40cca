package com.finance.asset.presentation.main;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * The asset page (nt://sdk-finance-asset/open-asset): the asset tab's fragment on a screen of its own.
 */
public class AssetActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AssetFragment()).commit();
        }
    }
}
