package unnamed;

import com.lanrovan.android.financelib.widget.tab.OnTabSelectListener;
import com.quarevan.financial.fragment.FundMarketFragment;

/** Tab strip listener of the fund tab: the pager follows the strip by itself, so a selection needs nothing more. */
public final class TabSelectListener implements OnTabSelectListener {
    public final FundMarketFragment fragment;

    public TabSelectListener(FundMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {
    }
}
