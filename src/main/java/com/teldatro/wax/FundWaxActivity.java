/*
 * Activity that reads a tab index and a hide-back flag from its launch intent and loads the fund
 * route with them as query parameters.
 */
package com.teldatro.wax;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.galnebex.R;

import unnamed.WrapperHolder;
import unnamed.ToastUtils2;

public class FundWaxActivity extends FragmentActivity {


    public int index;
    public boolean hideBack;

    public FundWaxActivity() {
        this.index = 0;
        this.hideBack = true;
    }

    @Override
    public final void onCreate(Bundle save) {
        super.onCreate(save);
        this.setContentView(R.layout.sdk_fund_wax_activity_fund_wax);
        if (this.getIntent() != null) {
            this.index = this.getIntent().getIntExtra("param1", 0);
            // With an intent present, a missing extra turns the constructor's true into false.
            // Example: param1=1, param2=true gives "...?hideback=true&index=1".
            this.hideBack = this.getIntent().getBooleanExtra("param2", false);
        }

        String url = "nt://sdk-fund-wax/get-fund?hideback=" + this.hideBack + "&index=" + this.index;
        ToastUtils2.with(this).loadPage(url, this, new WrapperHolder(this, 10));
    }

}
