/*
 * Collects an identity number and posts it, together with the tips value received in the launching
 * intent, to the account-check endpoint. The intent's key selects a ResultCallback from
 * AccountMatcher's shared callback map. That callback is handed to both the success and error
 * listeners, so the launcher's callback receives the outcome.
 */
package com.lanrovan.android.loginregistersdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.loginregistersdk.R;

import java.util.HashMap;

import unnamed.AccountMatcher;
import unnamed.ApiRequests;
import unnamed.BusinessJsonRequest;
import unnamed.ApiResponse4;
import unnamed.ConfigurableTextWatcher;
import unnamed.ErrorResponseListener2;
import unnamed.FragmentTransactionHelper;
import unnamed.LoginResponseListener;
import unnamed.ResultCallback;

public class LrRong360Activity extends LrBaseActivity {

    public EditText idNoInput;
    public TextView okButton;


    public String tips;
    public String key;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_act_rong360);
        idNoInput = (EditText) findViewById(R.id.lr_edt_identity);
        idNoInput.addTextChangedListener(new ConfigurableTextWatcher(this, 6));
        okButton = (TextView) findViewById(R.id.lr_360btn_ok);
        okButton.setOnClickListener(this);
        // The OK button starts disabled, and the identity field's text watcher is attached above
        // it.
        okButton.setEnabled(false);

        Intent intent = getIntent();
        tips = intent.getStringExtra("tips");
        key = intent.getStringExtra("key");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.lr_360btn_ok) {
            String identity = idNoInput.getText().toString();
            HashMap<String, ResultCallback> hashMap = AccountMatcher.callbacks;
            ResultCallback callback = null;
            // A null or empty map, or an unknown key, leaves callback null, and both listeners are
            // then built with null.
            if (hashMap != null && hashMap.size() != 0) {
                callback = hashMap.get(key);
            }
            LoginResponseListener listener = new LoginResponseListener(this, callback);
            ErrorResponseListener2 errorListener = new ErrorResponseListener2(callback, 6);
            // The tips value is whatever the launching intent supplied, and is null if that extra
            // was absent.
            HashMap map = FragmentTransactionHelper.hashMapOf("idNo", identity, "tips", tips);
            ApiRequests.addToQueue(new BusinessJsonRequest("/login_api/sms/account/check", map, listener, errorListener, ApiResponse4.class));
        } else {
            super.onClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
