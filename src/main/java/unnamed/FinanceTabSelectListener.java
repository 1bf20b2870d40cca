/*
 * Handles taps in the finance market tab bar. On select it sends a "lc_tab" click event carrying
 * the tapped tab's classify id; reselects do nothing.
 */
package unnamed;

import com.quarevan.financial.data.entity.FpTabBean;
import com.quarevan.financial.fragment.FinanceMarketFragment;
import com.lanrovan.android.financelib.widget.tab.OnTabSelectListener;

import java.util.List;

public final class FinanceTabSelectListener implements OnTabSelectListener {

    public final FinanceMarketFragment fragment;

    public FinanceTabSelectListener(FinanceMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelect(final int position) {
        final List<FpTabBean> tabs = fragment.tabAdapter.titles;
        // Positions past the end are ignored. With 3 tabs, position 3 fails because 3 > 2. A null
        // title list sends nothing.
        if (tabs != null && (position <= tabs.size() - 1)) {
            FpTabBean bean = tabs.get(position);
            // report which tab was clicked
            AppUtils2.trackSingleEvent("finance_wcb_shelf_toptab_click", "lc_tab", "" + bean.getClassifyId());
        }
    }

    @Override
    public final void onTabReselect(int position) {
    }
}
