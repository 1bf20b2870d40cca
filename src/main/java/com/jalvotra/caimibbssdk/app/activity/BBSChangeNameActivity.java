/*
 * Reuses the browse screen unchanged, except that after creation it sets the window title to the
 * change-name string.
 */
package com.jalvotra.caimibbssdk.app.activity;

import android.os.Bundle;

import com.jalvotra.caimibbssdk.R;

public class BBSChangeNameActivity extends BBSBrowseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(getString(R.string.bbs_SetCName));
    }

    @Override
    public void finish() {
        super.finish();
    }
}
