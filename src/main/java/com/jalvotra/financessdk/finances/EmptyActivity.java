package com.jalvotra.financessdk.finances;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.jalvotra.financessdk.R;

/**
 * A blank screen shown over the fund home while it loads; it closes itself after a second.
 */
public class EmptyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }
}
