package com.quarevan.financial.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.CallbackDispatcher;

/**
 * The launcher. Links from TempActivity arrive here as the intent's data; launchFromUrl sends an
 * empty start to the splash and a link through PermissionActivity.
 */
public class LaunchActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        new CallbackDispatcher(this, 12).launchFromUrl(intent == null ? null : intent.getDataString());
    }
}
