/*
 * Rx callback for FundMarketFragment: mode 0 takes a loaded tab list and any other mode takes an
 * error. Both paths first end the pull-to-refresh, then call showTabs.
 */
package unnamed;

import com.quarevan.financial.fragment.FundMarketFragment;

import java.util.List;
import java.util.Objects;
import rx.functions.Action1;

public final class MarketDataCallback implements Action1 {
    public final int mode;
    public final FundMarketFragment fragment;

    public MarketDataCallback(FundMarketFragment fundMarketFragment, int callbackMode) {
        this.mode = callbackMode;
        this.fragment = fundMarketFragment;
    }

    @Override
    public final void call(Object value) {
        switch (this.mode) {
            case 0:
                List tabs = (List) value;
                this.fragment.refreshLayout.refreshComplete();
                this.fragment.showTabs(tabs);
                return;
            default:
                Throwable error = (Throwable) value;
                this.fragment.refreshLayout.refreshComplete();
                // On failure showTabs receives null instead of a list.
                this.fragment.showTabs(null);
                Objects.toString(error);
                return;
        }
    }
}
