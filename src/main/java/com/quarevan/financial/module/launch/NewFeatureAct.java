/*
 * Shows one fixed layout resource as a full activity and adds no behavior beyond the default
 * activity setup.
 */
package com.quarevan.financial.module.launch;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class NewFeatureAct extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493029);
    }
}
