package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.finance.asset.presentation.record.SeparationRecordActivity;
import com.sdkfinanceasset.R;

/**
 * The pages of the trade record screen, in the order of the activity's fragments: finance, fund.
 */
public final class RecordPagerAdapter extends FragmentPagerAdapter {
    private final SeparationRecordActivity activity;

    public RecordPagerAdapter(SeparationRecordActivity activity, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(position == 0 ? R.string.sdk_finance_asset_tab_finance
                : R.string.sdk_finance_asset_tab_fund);
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(activity.fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
