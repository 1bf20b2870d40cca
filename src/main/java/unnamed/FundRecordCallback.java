package unnamed;

import androidx.fragment.app.Fragment;

import com.finance.asset.presentation.record.SeparationRecordActivity;

/**
 * Receives the fund record page from its route and puts it in the trade record screen's fund
 * tab, then shows that tab.
 */
public final class FundRecordCallback {
    private final SeparationRecordActivity activity;

    public FundRecordCallback(SeparationRecordActivity activity) {
        this.activity = activity;
    }

    public void onDone(Fragment fragment) {
        if (activity.isFinishing() || fragment == null) {
            return;
        }
        if (activity.fragments.size() < 2) {
            activity.fragments.add(fragment);
        } else {
            activity.fragments.set(1, fragment);
        }
        activity.pagerAdapter.notifyDataSetChanged();
        activity.pager.setCurrentItem(1);
    }
}
