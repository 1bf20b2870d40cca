package unnamed;

import com.quarevan.financial.data.entity.FpTabBean;
import com.quarevan.financial.fragment.FinanceMarketFragment;
import com.quarevan.financial.fragment.FundMarketFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Action;

/**
 * End of loading a market tab's pages (kind 1 the shelf tab, FinanceMarketFragment; kind 2 the fund
 * tab, FundMarketFragment): the collected page fragments and their tabs go into the pager, titled by
 * each tab's classify name, the tab strip follows the pager and the page asked for is selected.
 */
public final class PopupCallback implements Action {
    public final Object owner;
    public final Object pages;
    public final Object tabs;
    public final int kind;

    public PopupCallback(Object owner, Object pages, Object tabs, int kind) {
        this.owner = owner;
        this.pages = pages;
        this.tabs = tabs;
        this.kind = kind;
    }

    @Override
    public void run() {
        TitleFormatter titles = item -> ((FpTabBean) item).getClassifyName();
        switch (kind) {
            case 1: {
                FinanceMarketFragment fragment = (FinanceMarketFragment) owner;
                fragment.tabAdapter.setData((ArrayList) pages, (List) tabs, titles);
                fragment.tabLayout.setViewPager(fragment.viewPager);
                if (fragment.selectedTab != null) {
                    fragment.selectTabByName(fragment.selectedTab);
                } else {
                    fragment.selectTabByClassifyId(fragment.selectedType);
                }
                return;
            }
            default: {
                FundMarketFragment fragment = (FundMarketFragment) owner;
                fragment.adapter.setData((ArrayList) pages, (List) tabs, titles);
                fragment.tabLayout.setViewPager(fragment.viewPager);
                fragment.selectTab(fragment.selectedTabKey);
            }
        }
    }
}
