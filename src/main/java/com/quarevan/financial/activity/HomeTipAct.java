/*
 * Shows a full-screen tip image with a click listener built with this activity and the index 6.
 * Leaving by back plays a slide-down exit and sets "KEY_HAD_SHOW_HOME_TIP" to true in shared
 * preferences.
 */
package com.quarevan.financial.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.quarevan.financial.R;

import unnamed.ClickDispatcher;
import unnamed.FinanceUtils;
import unnamed.PoolHolder;

public class HomeTipAct extends AppCompatActivity {
    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FinanceUtils.setStatusBarLightMode(getWindow());
        FinanceUtils.applyStatusBarStyle(this);
        setContentView(R.layout.finance_act_home_tip);

        ((ImageView)findViewById(R.id.finance_iv_tip)).setOnClickListener(new ClickDispatcher(this, 6));
    }

    @Override public final void onBackPressed() {
        super.onBackPressed();
        // The transition is set after super.onBackPressed so it applies to this exit. In this
        // class, only the back path writes the flag, and apply saves it asynchronously.
        overridePendingTransition(R.anim.wr_api_common_activity_empty_anim, R.anim.finance_anim_out_up_to_down);
        ((SharedPreferences) PoolHolder.pool.wrappedValue).edit().putBoolean("KEY_HAD_SHOW_HOME_TIP", true).apply();
    }
}
