/*
 * Hosts a single TreasureChestFragment that fills the activity's content area and is tagged with
 * its simple class name.
 */
package com.lanrovan.treasuresdk.ui.treasurechest;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Window;

import com.jalvotra.point.page.PageName;

@PageName(name = "TreasureChestActivity")
public class TreasureChestActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        String tag = TreasureChestFragment.class.getSimpleName();
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the FragmentManager restores the earlier fragment, so it is looked up
        // by tag to avoid adding a second copy; on first launch no lookup is needed.
        TreasureChestFragment fragment = (TreasureChestFragment) (savedInstanceState != null ? fm.findFragmentByTag(tag) : null);
        if(fragment == null) {
            fragment = new TreasureChestFragment();
            fm.beginTransaction().replace(android.R.id.content, fragment, tag).commit();
        }
    }
}
