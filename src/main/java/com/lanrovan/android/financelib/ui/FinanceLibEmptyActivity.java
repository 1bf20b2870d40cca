/*
 * Activity whose only behaviour is to inflate the lib_finance_activity_empty layout in onCreate.
 */
package com.lanrovan.android.financelib.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrovan.android.financelib.R;

public class FinanceLibEmptyActivity extends AppCompatActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_finance_activity_empty);
    }
}
