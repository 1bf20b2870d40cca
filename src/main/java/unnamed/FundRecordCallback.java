package unnamed;

import androidx.fragment.app.Fragment;

import com.finance.asset.presentation.record.SeparationRecordActivity;
import com.lanrovan.android.neutron.router.INeutronViewCallback;
import com.lanrovan.android.neutron.router.NeutronError;

/**
 * Receives the fund record page from its route and puts it in the trade record screen's fund
 * tab, then shows that tab.
 */
public final class FundRecordCallback implements INeutronViewCallback {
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

    /** No fund record page: the tab stays as it is. */
    @Override
    public void onError(NeutronError error) {
    }
}
