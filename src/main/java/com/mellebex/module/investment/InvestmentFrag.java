/*
 * Runs the investment page: binds its views, builds the ComponentHolder presenter, wires refresh
 * and collect callbacks, and reloads home data each time the fragment is shown again. It reports
 * page display time and display area as "finance_wcb_app_financial" events through BannerReporter,
 * in two places: in initBase for a record found in the preferences, and in onDestroy from
 * displayTimeTracker. onDestroy then clears that preference key, so a record is not read again
 * after the page has been destroyed. applyCollectStates is where collect results reach the product
 * widget's shared collectStates map and its visible buttons.
 */
package com.mellebex.module.investment;

import com.mellebex.R;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mellebex.model.CollectState;
import com.mellebex.module.base.BaseFrag;
import com.mellebex.module.investment.view.FunctionEntranceBar;
import com.mellebex.module.investment.view.InvestProductSelectionWidget;
import com.mellebex.module.investment.view.LinkageScrollView;
import com.mellebex.module.investment.view.NoticeWidget;
import com.mellebex.skyline.bean.FinanceScbAppFinancial;
import com.mellebex.view.mzbanner.MZBannerView;
import com.lanrovan.android.financelib.widget.tab.SlidingTabLayout;

import java.util.List;

import unnamed.AppContext;
import unnamed.BannerReporter;
import unnamed.CallbackDispatcher;
import unnamed.ComponentHolder;
import unnamed.DragCallback;
import unnamed.MultiActionHandler;
import unnamed.AppPrefsHolder;
import unnamed.ScrollDepthTracker;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.disposables.DisposableHelper;

public class InvestmentFrag extends BaseFrag<ComponentHolder> {
    /**
     * Holds startTime, maxRatio and the owner observer that onDestroy reads to build the display
     * event; final so every lifecycle method sees the same tracker.
     */
    public final ScrollDepthTracker displayTimeTracker = new ScrollDepthTracker();
    public AppBarLayout appBarLayout;
    public SmartRefreshLayout refreshLayout;
    public NoticeWidget noticeWidget;
    public FunctionEntranceBar functionEntranceBar;
    public View bannerContainer;
    public MZBannerView banner;
    public View bannerBgPlaceholder;
    public SlidingTabLayout tabLayout;
    public View productTabsPlaceholder;
    public ViewPager viewPager;
    public InvestProductSelectionWidget productSelectionWidget;
    public View productsPlaceholder;
    public LinkageScrollView scrollView;

    @Override
    public final int layoutId() {
        return R.layout.invest_frag_investment;
    }

    @Override
    public final void injectView(View contentView) {
        appBarLayout = contentView.findViewById(R.id.abl_bar);
        refreshLayout = contentView.findViewById(R.id.srl_refresh);
        noticeWidget = contentView.findViewById(R.id.nw_notice);
        functionEntranceBar = contentView.findViewById(R.id.feb_menus);
        bannerContainer = contentView.findViewById(R.id.v_banner_container);
        banner = contentView.findViewById(R.id.mzb_banner);
        bannerBgPlaceholder = contentView.findViewById(R.id.iv_banner_bg_placeholder);
        tabLayout = contentView.findViewById(R.id.stl_tabs);
        productTabsPlaceholder = contentView.findViewById(R.id.iv_product_tabs_placeholder);
        viewPager = contentView.findViewById(R.id.vp_pages);
        productSelectionWidget = contentView.findViewById(R.id.fps_finance_product_selection);
        productsPlaceholder = contentView.findViewById(R.id.iv_products_placeholder);
        scrollView = contentView.findViewById(R.id.sv_invest_product_container);
    }

    @Override
    public final void setPresenter() {
        presenter = new ComponentHolder(InvestmentFrag.this);
    }

    @Override
    public final void initBase(Bundle savedInstanceState, Bundle arguments) {
        // originY is set to the screen height in pixels before anything else reads the tracker.
        displayTimeTracker.originY = AppContext.getInstance().getContext().getResources().getDisplayMetrics().heightPixels;
        // A display record left in the preferences as "seconds&area" is reported here
        String restoredFinancePageDisplayDuration = ((SharedPreferences) AppPrefsHolder.instance.prefs).getString("KEY_FINANCE_PAGE_DISPLAY_SECONDS", null);

        // For a stored "12&0.35", array is {"12", "0.35"}, so 12 seconds and area 0.35 are
        // reported; a value without "&" throws at array[1] and ends in the catch below.
        if (!TextUtils.isEmpty(restoredFinancePageDisplayDuration)) {
            String[] array = restoredFinancePageDisplayDuration.split("&");

            try {
                long durationS = Long.parseLong(array[0]);
                float visibilityPercentage = Float.parseFloat(array[1]);
                Gson gson = BannerReporter.gson;
                // The negated test reports only an area above zero; "12&0" or "12&-1" is parsed
                // but sends nothing.
                if (!(visibilityPercentage <= 0.0F)) {
                    FinanceScbAppFinancial financial = new FinanceScbAppFinancial();
                    financial.setDisplay_time(durationS);
                    financial.setDisplay_area(visibilityPercentage);
                    BannerReporter.track("finance_wcb_app_financial", financial);
                    return;
                }
            } catch (Exception e) {
                // Any parse or index failure is only printed, so a malformed record never stops
                // the fragment from starting.
                System.out.println(e.getMessage());
            }
        }
    }

    @Override
    public final void initView() {
        // The cast requires the app bar's parent to be a CoordinatorLayout.
        final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        // getBehavior returns null when no behavior is attached to the app bar, and then no drag
        // callback is installed.
        final AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();

        if (behavior != null) {
            behavior.setDragCallback(new DragCallback());
        }
    }

    @Override
    public final void initListener() {
        // Pull-to-refresh is routed back to this fragment through a CallbackDispatcher.
        refreshLayout.setOnRefreshListener(new CallbackDispatcher(this, 14));
        // InvestProductSelectionWidget.updateCollect casts this listener to MultiActionHandler and
        // its target to InvestmentFrag to reach the presenter, so the listener must stay a
        // MultiActionHandler built on this fragment.
        productSelectionWidget.setCollectListener(new MultiActionHandler(this, 9));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Only the change to visible triggers loadHomeData; hiding the fragment loads nothing.
        if (!hidden) {
            presenter.loadHomeData();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ScrollDepthTracker tracker = displayTimeTracker;
        // Disposing the tracker's observer first ensures it delivers nothing after the fragment is
        // destroyed.
        LambdaObserver disposable = tracker.owner;
        if (disposable != null) {
            DisposableHelper.dispose(disposable);
        }
        // Integer division truncates: a page open for 9,999 ms reports 9 seconds, and one open for
        // 10,000 ms reports 10.
        long durationS = (System.currentTimeMillis() - tracker.startTime) / 1000L;
        float displayArea = tracker.maxRatio;
        Gson gson = BannerReporter.gson;
        // An area of zero or less sends no event. After this check the stored record is written as
        // null, which removes the key, so the next initBase finds nothing to report.
        if (!(displayArea <= 0.0F)) {
            FinanceScbAppFinancial financial = new FinanceScbAppFinancial();
            financial.setDisplay_time(durationS);
            financial.setDisplay_area(displayArea);
            BannerReporter.track("finance_wcb_app_financial", financial);
        }
        ((SharedPreferences) AppPrefsHolder.instance.prefs).edit().putString("KEY_FINANCE_PAGE_DISPLAY_SECONDS", null).apply();
    }

    /**
     * Copies each state into the widget's collectStates map, keyed by product code; for a
     * duplicate code the later entry wins. A null or empty list changes nothing and refreshes
     * nothing.
     */
    public final void applyCollectStates(final int groupIndex, int index, List<CollectState> list) {
        InvestProductSelectionWidget widget = productSelectionWidget;
        if (list != null && !list.isEmpty()) {
            for (CollectState state : list) {
                widget.collectStates.put(state.getProductCode(), state.isCollect());
            }
            // A negative groupIndex refreshes every child group; each child is cast to
            // InvestTitleListGroupView there. With groupIndex -1 and index 2, item 2 is refreshed
            // in every group, and index -1 refreshes every item.
            if (groupIndex < 0) {
                int childCount = widget.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    widget.notifyUpdateClassCollectStateUI(i, index);
                }
            } else {
                widget.notifyUpdateClassCollectStateUI(groupIndex, index);
            }
        }
    }
}
