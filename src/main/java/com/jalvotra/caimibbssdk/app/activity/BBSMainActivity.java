/*
 * Hosts the forum's main fragment. On create it hides the action bar, tints the status bar on
 * Lollipop and later, and places `BBSMainFragment` in `bbs_main_content`. Back presses go to the
 * fragment first, and the activity handles them only when the fragment does not.
 */
package com.jalvotra.caimibbssdk.app.activity;

import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

import com.jalvotra.caimibbssdk.R;
import com.jalvotra.caimibbssdk.app.fragment.BBSMainFragment;

public class BBSMainActivity extends FragmentActivity {

    /**
     * Also serves as the fragment's tag, so a fragment already held by the fragment manager can be
     * found again.
     */
    private static final String TAG = BBSMainActivity.class.getSimpleName();

    private BBSMainFragment mainFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hideActionBar();
        setStatusBarColor2(getResources().getColor(R.color.bbs_actionbarBg));

        setContentView(R.layout.bbs_at_main);
        attachFragment();
    }

    private void hideActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    private void setStatusBarColor2(int color) {
        // The status bar colour API exists only from Lollipop; on older versions the bar is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    private void attachFragment() {

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(TAG);

        // Reuses a `BBSMainFragment` already registered under the tag, e.g. after the activity is
        // recreated, instead of creating a second one; the replace then re-adds that same
        // instance.
        if (fragment != null && (fragment instanceof BBSMainFragment)) {
            mainFragment = (BBSMainFragment) fragment;
        } else {
            mainFragment = new BBSMainFragment();
        }

        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.bbs_main_content, mainFragment, TAG);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the back press first; `true` means it consumed the press, and
        // otherwise the activity closes as usual.
        if (mainFragment == null || !mainFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

}
