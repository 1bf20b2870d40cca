package unnamed;

import com.quarevan.financial.data.entity.FpTabBean;
import com.quarevan.financial.fragment.FinanceMarketFragment;
import com.quarevan.financial.fragment.FundMarketFragment;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.quarevan.financial.data.entity.MarketBean;

import io.reactivex.functions.Action;

/**
 * End of loading a market tab's pages (kind 1 the shelf tab, FinanceMarketFragment; kind 2 the fund
 * tab, FundMarketFragment): the collected page fragments and their tabs go into the pager, titled by
 * each tab's classify name, the tab strip follows the pager and the page asked for is selected.
 * kind 3: the main screen's popup for a scene (owner the scene, pages the PopupManager, tabs the
 * activity) is queued and shown. kind 4: on a tablet the single-image ad (tabs) keeps clear of the
 * status bar.
 */
public final class PopupCallback implements Action, rx.functions.Action1, OnApplyWindowInsetsListener {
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
    public void call(Object result) {
        MarketBean bean = (MarketBean) result;
        if (bean != null) {
            PopupManager manager = (PopupManager) pages;
            manager.pendingBeans.add(bean);
            manager.showPendingPopup((Activity) tabs);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        View layout = (View) tabs;
        layout.setPadding(layout.getPaddingLeft(), insets.getSystemWindowInsetTop(), layout.getPaddingRight(), layout.getPaddingBottom());
        return insets;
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
