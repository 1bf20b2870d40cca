/*
 * Result and error action for loading the market tabs: kind 0 receives the tab list and any other
 * kind receives the Throwable. Both paths end the refresh on refreshLayout before showing tabs, so
 * the refresh indicator stops whether the load worked or not.
 */
package unnamed;

import com.quarevan.financial.data.entity.FpTabBean;
import com.quarevan.financial.fragment.FinanceMarketFragment;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import rx.functions.Action1;

public final class MarketDataCallback2 implements Action1 {

    public final FinanceMarketFragment fragment;
    public final int kind;

    public MarketDataCallback2(FinanceMarketFragment financeMarketFragment, int callbackKind) {
        this.kind = callbackKind;
        this.fragment = financeMarketFragment;
    }

    @Override
    public final void call(Object value) {
        switch (this.kind) {
            case 0:
                List list = (List) value;
                this.fragment.refreshLayout.refreshComplete();
                // The list goes to showTabs as delivered, including when it is empty.
                this.fragment.showTabs(list);
                return;
            default:
                Throwable error = (Throwable) value;
                this.fragment.refreshLayout.refreshComplete();
                // Fall back to a single default tab when loading fails
                FpTabBean defaultTab = new FpTabBean();
                // The fallback tab is fixed: classify id 3, tab key "investment", a display name
                // and an Android route. It is shown as an immutable one-element list.
                defaultTab.setClassifyId(3);
                defaultTab.setTab("investment");
                defaultTab.setClassifyName("\u7406\u8d22");
                defaultTab.setAndroidUrl("nt://sdk-wcb-investment/investment_shelf_page");
                this.fragment.showTabs(Collections.singletonList(defaultTab));
                Objects.toString(error);
                return;
        }
    }
}
