package unnamed;

import com.quarevan.financial.fragment.FundMarketFragment;

import java.util.List;
import java.util.Objects;
import rx.functions.Action1;

/**
 * Mode 0 receives the tab list. Other modes receive a Throwable and call showTabs with null. Both
 * end the refresh first.
 */
public final class MarketDataCallback implements Action1 {
    public final int mode;
    public final FundMarketFragment fragment;

    public MarketDataCallback(FundMarketFragment fundMarketFragment, int i) {
        this.mode = i;
        this.fragment = fundMarketFragment;
    }

    @Override
    public final void call(Object obj) {
        switch (this.mode) {
            case 0:
                List list = (List) obj;
                this.fragment.refreshLayout.refreshComplete();
                this.fragment.showTabs(list);
                return;
            default:
                Throwable th = (Throwable) obj;
                this.fragment.refreshLayout.refreshComplete();
                this.fragment.showTabs(null);
                Objects.toString(th);
                return;
        }
    }
}
