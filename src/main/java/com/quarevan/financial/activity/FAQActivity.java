/*
 * Shows a static FAQ layout and gives each of two rows a click listener built with this activity
 * and the index 0 or 1.
 */
package com.quarevan.financial.activity;

import android.os.Bundle;

import com.quarevan.financial.R;

import unnamed.FaqClickListener;

public class FAQActivity extends BaseActivity {
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finance_activity_faq);

        findViewById(R.id.faq_bind).setOnClickListener(new FaqClickListener(this, 0));
        findViewById(R.id.faq_deposit).setOnClickListener(new FaqClickListener(this, 1));
    }
}
