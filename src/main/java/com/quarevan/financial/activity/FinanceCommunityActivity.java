package com.quarevan.financial.activity;

import android.content.Intent;
import android.os.Bundle;

import com.jalvotra.caimibbssdk.utils.BBSActivityHelper;
import com.quarevan.financial.R;

public class FinanceCommunityActivity extends BaseActivity {

    private BBSActivityHelper bbsHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968861);
        bbsHelper = new BBSActivityHelper();
        bbsHelper.showFragment(R.id.content, getSupportFragmentManager());
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        bbsHelper.forwardActivityResult(requestCode, resultCode, data);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        bbsHelper.release();
    }
}
