/*
 * Hosts the fragment from JalvotraFundEnv.createPreviousSoldOutFragment in a title-less activity.
 * The window feature is requested before super.onCreate, while no content has been set, and the
 * fragment is committed even if state was already saved.
 */
package com.jalvotra.financessdk.app.activity;

import android.os.Bundle;
import android.view.Window;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.fragment.BaseActivity;

public class PreviousSoldOutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.fin_sdk_activity_previous_sold_out);

        getSupportFragmentManager().beginTransaction().replace(R.id.content, JalvotraFundEnv.createPreviousSoldOutFragment()).commitAllowingStateLoss();

    }

}
