/*
 * Opens the shared web activity on a fixed update page with the common query appended, by writing
 * "from_url" into its own intent before super.onCreate runs, and then hides the action bar.
 */
package com.jalvotra.financessdk.app.activity;

import android.os.Bundle;

import com.jalvotra.financessdk.utils.GlobalHelper;

public class PushPathErrorActivity extends WebBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("from_url", "http://common.app.example/update.htm?" + GlobalHelper.buildCommonQuery());
        super.onCreate(savedInstanceState);
        hideActionBar();
    }
}
