/*
 * Hosts two tabs, automatic and manual bank adding, and each tab is backed by one fragment shown
 * in the details container. Each fragment is held through a weak reference and created when
 * needed. After a recreation, fragments the fragment manager still holds are found again by their
 * class simple name, which is also the tag used when adding them. switchFragment hides every
 * attached fragment, then adds or shows the chosen one, and records it as current so back presses
 * can go to it first. A result with request code 100 that carries an entry id passes that id on
 * and closes the page.
 */
package com.lanrovan.android.creditguardsdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jalvotra.point.page.PageName;
import com.lanrovan.android.creditguardsdk.ActionEventLog;
import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.fragment.AutoAddBankFragment;
import com.lanrovan.android.creditguardsdk.fragment.CgBaseFragment;
import com.lanrovan.android.creditguardsdk.fragment.ManuallyAddBankFragment;
import com.lanrovan.android.creditguardsdk.utils.StorageUtils;

import java.lang.ref.WeakReference;
import java.util.List;

@PageName(name = "CgMoreBankActivity")
public class CgMoreBankActivity extends CgBaseActivity {

    /**
     * Weak so that these fields alone never keep a fragment alive; once added, a fragment is held
     * by the fragment manager.
     */
    private WeakReference<CgBaseFragment> autoAddFragmentRef;
    private WeakReference<CgBaseFragment> manualAddFragmentRef;
    /**
     * Set by switchFragment and asked first whether it consumes a back press.
     */
    private CgBaseFragment currentFragment;

    @Override
    protected int getContainerColorRes() {
        return android.R.color.transparent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cg_act_more_bank);

        setTabs(R.string.cg_auto_add,
                R.drawable.cg_selector_blue_white_check,
                R.id.cg_auto_add,
                R.drawable.cg_selector_bar_tab_left_white_bg,
                R.string.cg_manuall_add,
                R.drawable.cg_selector_blue_white_check,
                R.id.cg_manual_add,
                R.drawable.cg_selector_bar_tab_right_white_bg);

        // Whether or not state was restored, the page opens on the automatic tab.
        restoreFragments(savedInstanceState);
    }

    private void restoreFragments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();

            CgBaseFragment autoFragment = (CgBaseFragment) fragmentManager.findFragmentByTag(AutoAddBankFragment.class.getSimpleName());
            // The tag lookup only finds a fragment added earlier by switchFragment, which uses the
            // class simple name as the tag.
            if (autoFragment != null && autoFragment instanceof AutoAddBankFragment) {
                autoAddFragmentRef = new WeakReference<CgBaseFragment>(autoFragment);
            }

            CgBaseFragment manualFragment = (CgBaseFragment) fragmentManager.findFragmentByTag(ManuallyAddBankFragment.class.getSimpleName());
            if (manualFragment != null && manualFragment instanceof ManuallyAddBankFragment) {
                manualAddFragmentRef = new WeakReference<CgBaseFragment>(manualFragment);
            }
        }
        switchFragment(createBaseLayout());
    }

    /**
     * Reuses the referenced automatic-add fragment while it is alive; otherwise it creates a new
     * one and points the reference at it.
     */
    private CgBaseFragment createBaseLayout() {
        CgBaseFragment fragment;
        if (autoAddFragmentRef == null) {
            fragment = new AutoAddBankFragment();
            autoAddFragmentRef = new WeakReference<CgBaseFragment>(fragment);
        } else {
            fragment = autoAddFragmentRef.get();
            // The referent has been collected, so a fresh fragment replaces it.
            if (fragment == null) {
                fragment = new AutoAddBankFragment();
                autoAddFragmentRef.clear();
                autoAddFragmentRef = new WeakReference<CgBaseFragment>(fragment);
            }
        }
        return fragment;
    }

    /**
     * Same reuse-or-create logic as createBaseLayout, applied to the manual-add fragment.
     */
    private CgBaseFragment getManualAddFragment() {
        CgBaseFragment fragment;
        if (manualAddFragmentRef == null) {
            fragment = new ManuallyAddBankFragment();
            manualAddFragmentRef = new WeakReference<CgBaseFragment>(fragment);
        } else {
            fragment = manualAddFragmentRef.get();
            if (fragment == null) {
                fragment = new ManuallyAddBankFragment();
                manualAddFragmentRef.clear();
                manualAddFragmentRef = new WeakReference<CgBaseFragment>(fragment);
            }
        }
        return fragment;
    }


    public void switchFragment(CgBaseFragment fragment) {
        if (fragment != null) {
            currentFragment = fragment;

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // Hiding every known fragment first leaves only the chosen one visible, including
            // fragments the manager restored after a recreation.
            List<Fragment> allFragments = fragmentManager.getFragments();
            if (StorageUtils.isNotEmpty(allFragments)) {
                for (Fragment f : allFragments) {
                    transaction.hide(f);
                }
            }

            // The first time, the fragment is added under its class simple name so
            // restoreFragments can find it by tag; after that it is only shown again.
            if (!fragment.isAdded()) {
                transaction.add(R.id.details, fragment, fragment.getClass().getSimpleName());
            } else {
                transaction.show(fragment);
            }
            // The hides and the add or show are applied together as one transaction.
            transaction.commit();
        }
    }

    @Override
    protected void onTabClicked(View tab, int buttoId) {
        // The keyboard is hidden before switching so it does not stay open over the other tab.
        hideKeyboard();
        if (buttoId == R.id.cg_auto_add) {
            ActionEventLog.logEvent(2508);
            switchFragment(createBaseLayout());
        } else if (buttoId == R.id.cg_manual_add) {
            ActionEventLog.logEvent(2509);
            switchFragment(getManualAddFragment());
        }
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        // The activity handles the back press only when there is no current fragment or that
        // fragment declines it.
        if (currentFragment == null || !currentFragment.shouldInterceptBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK and non-null data is handled; all other results are
        // ignored.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            long entryId = -1;
            try {
                // A missing extra or a non-numeric one makes Long.parseLong throw
                // NumberFormatException, which leaves entryId at -1, meaning no entry.
                entryId = Long.parseLong(data.getStringExtra("ekNbkEntryId"));
            } catch (NumberFormatException e) {
                // ignore
            }

            if (entryId != -1) {
                // The id is stored statically for CgImportResultActivity before this page closes,
                // and the same id is then sent in the event.
                CgImportResultActivity.pendingImportId = entryId;
                CgApplication.getCallback().closePage(this);
                CgApplication.getCallback().onEvent(entryId, "ekFromId", 3);
            }
        }
    }

}
