package unnamed;

import com.quarevan.financial.fragment.FundMarketFragment;

import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

/**
 * Answer of the fund tab list request ("fund_tabs"): kind 0 gets the tabs, kind 1 the error, after
 * which the page shows its empty view. Either way the pull to refresh ends.
 */
public final class FundTabsAction implements Action1 {
    public final FundMarketFragment fragment;
    public final int kind;

    public FundTabsAction(FundMarketFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void call(Object value) {
        fragment.refreshLayout.refreshComplete();
        fragment.showTabs(kind == 0 ? (List) value : Collections.emptyList());
    }
}
