/*
 * Opens the fund record tab of a SeparationRecordActivity whenever the tab at position 1 is
 * selected or reselected; other positions and unselect events do nothing.
 */
package unnamed;

import com.finance.asset.presentation.record.SeparationRecordActivity;
import com.lanrovan.android.financelib.widget.WacTabLayout;

public final class SeparationTabListener implements WacTabLayout.OnTabSelectedListener {

    public final SeparationRecordActivity activity;

    public SeparationTabListener(SeparationRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(WacTabLayout.Tab tab) {
        if (tab.getPosition() == 1) {
            SeparationRecordActivity.openFundRecordTab(this.activity);
        }
    }

    @Override
    public void onTabReselected(WacTabLayout.Tab tab) {
        // Reselect repeats the same call, so tapping the already active tab at position 1 opens it
        // again.
        if (tab.getPosition() == 1) {
            SeparationRecordActivity.openFundRecordTab(this.activity);
        }
    }

    @Override
    public void onTabUnselected(WacTabLayout.Tab tab) {
    }
}
