/*
 * Handles the result of loading the activity's second tab. On success it puts the fragment at
 * index 1 of the activity's fragment list and shows page 1; on error it scrolls the tabs and pager
 * back to page 0. Both paths clear all tab-selected listeners before adding one, so repeated calls
 * do not stack listeners.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.finance.asset.presentation.main.EmptyFragment;
import com.finance.asset.presentation.record.SeparationRecordActivity;
import com.lanrovan.android.financelib.widget.WacTabLayout;

import java.util.ArrayList;

public final class SeparationTabCallback implements TabCallback {

    public final SeparationRecordActivity activity;

    public SeparationTabCallback(SeparationRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFragmentReady(Fragment fragment) {

        SeparationRecordActivity activity = this.activity;
        ArrayList fragments = activity.fragments;

        // add(1, ...) needs at least one fragment already in the list. If slot 1 already holds a
        // real fragment, that fragment is kept and the new one is not inserted.
        if (fragments.size() < 2) {
            fragments.add(1, fragment);
            activity.pagerAdapter.notifyDataSetChanged();
        }

        if (fragments.get(1) == null || fragments.get(1) instanceof EmptyFragment) {
            fragments.remove(1);
            fragments.add(1, fragment);
            activity.pagerAdapter.notifyDataSetChanged();
        }

        activity.pager.setCurrentItem(1);

        activity.tabLayout.clearOnTabSelectedListeners();
        activity.tabLayout.addOnTabSelectedListener(new WacTabLayout.ViewPagerOnTabSelectedListener(activity.pager));
    }

    @Override
    public final void onError(final ApiError error) {

        SeparationRecordActivity activity = this.activity;
        WacTabLayout tabLayout = activity.tabLayout;
        tabLayout.setScrollPosition(0, 0, true);
        activity.pager.setCurrentItem(0);
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(new SeparationTabListener(activity));
    }
}
