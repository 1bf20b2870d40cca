package unnamed;

import android.view.View;

import com.quarevan.financial.fragment.FinanceMarketFragment;
import com.quarevan.financial.fragment.FundMarketFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull to refresh of the market tabs: kind 2 reloads the shelf tab list (FinanceMarketFragment),
 * kind 3 the fund tab list (FundMarketFragment). A pull starts only when the content is at its top.
 */
public final class RefreshHandler implements PtrHandler {
    public final Object fragment;
    public final int kind;

    public RefreshHandler(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (kind == 2) {
            ((FinanceMarketFragment) fragment).fetchTabList();
        } else {
            ((FundMarketFragment) fragment).loadFundTabs();
        }
    }
}
