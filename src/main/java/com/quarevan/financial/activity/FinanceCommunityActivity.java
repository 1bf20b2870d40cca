/*
 * Shows the forum home inside R.id.content through a BBSActivityHelper that lives as long as the
 * activity.
 */
package com.quarevan.financial.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.jalvotra.caimibbssdk.utils.BBSActivityHelper;
import com.quarevan.financial.R;

/** Hosts the forum SDK's home; the SDK's fragments are support-library ones, so this is a support FragmentActivity. */
public class FinanceCommunityActivity extends FragmentActivity {

    private BBSActivityHelper bbsHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_community);
        bbsHelper = new BBSActivityHelper();
        bbsHelper.showFragment(R.id.content, getSupportFragmentManager());
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is passed to the helper after the default
        // handling.
        bbsHelper.forwardActivityResult(requestCode, resultCode, data);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // The helper is released after the activity's own teardown.
        bbsHelper.release();
    }
}
