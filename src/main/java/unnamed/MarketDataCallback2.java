package unnamed;

import com.quarevan.financial.data.entity.FpTabBean;
import com.quarevan.financial.fragment.FinanceMarketFragment;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import rx.functions.Action1;

/**
 * kind 0 handles a loaded tab list, and any other kind handles a Throwable. Both paths stop the
 * refresh indicator before showing tabs.
 */
public final class MarketDataCallback2 implements Action1 {

    public final FinanceMarketFragment fragment;
    public final int kind;

    public MarketDataCallback2(FinanceMarketFragment financeMarketFragment, int i) {
        this.kind = i;
        this.fragment = financeMarketFragment;
    }

    @Override
    public final void call(Object obj) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                this.fragment.refreshLayout.refreshComplete();
                this.fragment.showTabs(list);
                return;
            default:
                Throwable th = (Throwable) obj;
                this.fragment.refreshLayout.refreshComplete();
                // Fall back to a single default tab when loading fails
                FpTabBean localInstance = new FpTabBean();
                // Builds one fixed tab with classify id 3 and a fixed route, so the page still
                // shows content after an error.
                localInstance.setClassifyId(3);
                localInstance.setTab("investment");
                localInstance.setClassifyName("\u7406\u8d22");
                localInstance.setAndroidUrl("nt://sdk-wcb-investment/investment_shelf_page");
                this.fragment.showTabs(Collections.singletonList(localInstance));
                Objects.toString(th);
                return;
        }
    }
}
