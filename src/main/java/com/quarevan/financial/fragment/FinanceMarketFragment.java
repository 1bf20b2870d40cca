/*
 * Tabbed market screen. onViewCreated binds the views, sets up pull-to-refresh and a
 * TabPagerAdapter, then fetchTabList requests the tabs over the network and hands the result to
 * MarketDataCallback2 on the main thread. showTabs turns each tab into a page: a web page for an
 * http address, a blank Fragment for an empty address, and an asynchronously built page otherwise.
 * The page tasks are concatenated so pages arrive in tab order. selectedType and selectedTab come
 * from the arguments, and selectTabByClassifyId and selectTabByName apply them once the adapter
 * has titles. loadingTask holds the page-building subscription and is disposed together with the
 * view.
 */
package com.quarevan.financial.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.finance.asset.presentation.widget.PullToRefreshHeader;
import com.finance.sdk.home.R;
import com.quarevan.financial.data.entity.FpTabBean;
import com.quarevan.financial.net.request.WcbHiveApi;
import com.quarevan.financial.widget.NoScrollViewPager;
import com.lanrovan.android.financelib.widget.PtrClassicFrameLayoutExt;
import com.lanrovan.android.financelib.widget.tab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.schedulers.Schedulers;

import unnamed.AccountInfoHolder;
import unnamed.ClickDispatcher;
import unnamed.CompositeSubscription2;
import unnamed.DispatchHandler;
import unnamed.EventTracker;
import unnamed.FinanceTabSelectListener;
import unnamed.FinanceUtils;
import unnamed.MarketDataCallback2;
import unnamed.PopupCallback;
import unnamed.RefreshHandler;
import unnamed.HeaderInterceptor;
import unnamed.ResponseTransformer;
import unnamed.Schedulers2;
import unnamed.TabPagerAdapter;
import unnamed.TaggedCallback;
import unnamed.WcbRetrofitBuilder;
import unnamed.WebViewUtils;
import io.reactivex.Observable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.LambdaObserver;

public class FinanceMarketFragment extends BaseFragment {
    public int selectedType;
    public String selectedTab;
    public TabPagerAdapter tabAdapter;
    public SlidingTabLayout tabLayout;
    public View emptyView;
    public PtrClassicFrameLayoutExt refreshLayout;
    public LambdaObserver loadingTask;
    public TextView titleView;
    public NoScrollViewPager viewPager;

    /**
     * Stores the name and, when the adapter has titles, moves to the first tab whose name matches
     * it ignoring case. selectedTab is cleared only on a match, so an unmatched name stays stored
     * and the pager is set back to its current page. For example, titles [Fund, Bond] with "bond"
     * select index 1.
     */
    public final void selectTabByName(String tabName) {
        int currentItem;
        if (!TextUtils.isEmpty(tabName)) {
            this.selectedTab = tabName;
            if (this.tabAdapter != null && this.viewPager != null) {
                List<FpTabBean> titles = this.tabAdapter.titles;
                if (titles != null && !titles.isEmpty()) {
                    int shownItem = viewPager.getCurrentItem();
                    int size = titles.size();
                    int i = 0;
                    while (true) {
                        if (i >= size) {
                            currentItem = shownItem;
                            break;
                        } else if (selectedTab.equalsIgnoreCase(titles.get(i).getTab())) {
                            currentItem = i;
                            selectedTab = null;
                            break;
                        } else {
                            i++;
                        }
                    }
                    viewPager.setCurrentItem(currentItem);
                }
            }
        }
    }

    /**
     * Matches on classify id instead of name, and keeps selectedType after a match. For example,
     * ids [3, 7] with 7 select index 1, while an id that is not present leaves the current page
     * shown.
     */
    public final void selectTabByClassifyId(int classifyId) {
        int currentItem;
        this.selectedType = classifyId;
        if (this.tabAdapter != null) {
            List<FpTabBean> titles = tabAdapter.titles;
            if (titles != null && !titles.isEmpty()) {
                int shownItem = viewPager.getCurrentItem();
                int size = titles.size();
                int i = 0;
                while (true) {
                    if (i >= size) {
                        currentItem = shownItem;
                        break;
                    } else if (selectedType == titles.get(i).getClassifyId()) {
                        currentItem = i;
                        break;
                    } else {
                        i++;
                    }
                }
                viewPager.setCurrentItem(currentItem);
            }
        }
    }

    public final void fetchTabList() {
        CompositeSubscription2 subscription = getSubscription();
        // A single HeaderInterceptor is copied into the interceptor list handed to the Retrofit
        // builder.
        ArrayList list = new ArrayList<>();
        list.add(new HeaderInterceptor());
        String url = FinanceUtils.apiHost.concat("/finance/akita/api/hive");
        ArrayList interceptors = new ArrayList<>(list);
        // Added to the fragment's subscription, so onDestroy unsubscribes it. The request runs on
        // the io scheduler, ResponseTransformer maps the result on the main thread, and
        // MarketDataCallback2 variants 0 and 1 receive the success and the failure.
        subscription.add(new WcbRetrofitBuilder(url, interceptors, null).create(WcbHiveApi.class).fpFinanceTabList().subscribeOn(Schedulers.io())
                .observeOn(Schedulers2.mainThread()).map(new ResponseTransformer(0)).subscribe(new MarketDataCallback2(this, 0), new MarketDataCallback2(this, 1)));
    }

    public final void showTabs(List<FpTabBean> list) {
        // A null list is treated as empty, which shows the empty view and hides the pager.
        if (list == null) {
            list = Collections.emptyList();
        }
        boolean isEmpty = list.isEmpty();
        int size = list.size();
        this.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        this.viewPager.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        // Zero or one tab shows a plain title instead of the tab strip. Its text is the first
        // tab's classify name, or the default string resource when there are no tabs. Two or more
        // tabs show the strip and hide the title.
        this.titleView.setVisibility(size <= 1 ? View.VISIBLE : View.GONE);
        this.titleView.setText(size > 0 ? list.get(0).getClassifyName() : getString(R.string.title_fragment_finance_wcb));
        this.tabLayout.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
        if (list.isEmpty()) {
            return;
        }
        int tabCount = list.size();
        List fragments = new ArrayList(tabCount);
        List fragmentTasks = new ArrayList(tabCount);
        for (FpTabBean fpTabBean : list) {
            String androidUrl = fpTabBean.getAndroidUrl();
            Observable taskWrapper;
            // Each tab yields an Observable of one page, added in the same order as the tab list.
            if (TextUtils.isEmpty(androidUrl)) {
                taskWrapper = Observable.just(new Fragment());
            } else if (androidUrl.startsWith("http")) {
                WacWebViewFragment wacWebViewFragment = new WacWebViewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("from_url", androidUrl);
                wacWebViewFragment.setArguments(bundle);
                taskWrapper = Observable.just(wacWebViewFragment);
            } else {
                // For any other address, TaggedCallback builds the page. If it fails, a blank
                // Fragment is emitted instead, so one failing tab does not end the chain for the
                // rest.
                taskWrapper = Observable.create(new TaggedCallback(2, this, androidUrl)).onErrorReturnItem(new Fragment());
            }
            fragmentTasks.add(taskWrapper);
        }
        // concat subscribes to each task only after the previous one completes, which keeps pages
        // in tab order. AccountInfoHolder, given the fragments list, consumes each page, and
        // PopupCallback, given the pages and the tab list, runs when all tasks are done.
        this.loadingTask = (LambdaObserver) Observable.concat(fragmentTasks).subscribe(new AccountInfoHolder(fragments), e -> ((Throwable) e).printStackTrace(), new PopupCallback(this, fragments, list, 1));
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A value of -1 means no type was passed, and selectedTab stays null when its key is
            // missing.
            this.selectedType = arguments.getInt("SELECTED_TYPE_KEY", -1);
            this.selectedTab = arguments.getString("SELECTED_TAB_KEY");
        }
    }

    public final void onDestroyView() {
        super.onDestroyView();
        if (this.loadingTask != null) {
            // Stops the page-building chain so that a slow page task cannot deliver into a view
            // that no longer exists.
            DisposableHelper.dispose(this.loadingTask);
        }
    }

    public final void onFragmentShow() {
        synchronized (FinanceUtils.class) {
        }
        // Runs each time the screen becomes interactive, as driven by BaseFragment, and logs and
        // tracks a page-enter event.
        FinanceUtils.flagHolder.logInfo("ShelfEnter");
        EventTracker.trackEventWithDefaults("finance_wcb_shelf_enter_page", false);
    }

    public void onHiddenChanged(boolean hidden) {
        int i = 0;
        super.onHiddenChanged(hidden);
        // Only the shown case does work: when not hidden and the pager exists, each adapter page
        // is passed to WebViewUtils.notifyStatusCallback.
        if (!hidden || this.viewPager != null) {
            int count;
            if (!hidden && this.viewPager != null) {
                if (this.tabAdapter != null) {
                    count = this.tabAdapter.getCount();
                    while (i < count) {
                        WebViewUtils.notifyStatusCallback(this.tabAdapter.getItem(i));
                        i++;
                    }
                }
            }
        }
    }

    public final View onSuperCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.finance_fragment_market_wcb, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // BaseFragment's findViewById reads rootView, which onCreateView has already stored by
        // this point.
        this.tabLayout = (SlidingTabLayout) findViewById(R.id.slidingTabLayout);
        this.viewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        this.emptyView = findViewById(R.id.emptyView);
        this.titleView = (TextView) this.findViewById(R.id.tvTitle);
        this.findViewById(R.id.btnBack).setOnClickListener(new ClickDispatcher(this, 3));
        this.refreshLayout = (PtrClassicFrameLayoutExt) this.findViewById(R.id.refreshLayout);
        PullToRefreshHeader header = new PullToRefreshHeader(this.hostActivity);
        this.refreshLayout.setHeaderView(header);
        this.refreshLayout.addPtrUIHandler(header);
        this.refreshLayout.setPtrHandler(new RefreshHandler(this, 2));
        // Keeps up to four pages on each side of the current one alive, so nearby tabs are not
        // rebuilt when the user switches between them.
        this.viewPager.setOffscreenPageLimit(4);
        this.tabAdapter = new TabPagerAdapter(this.getChildFragmentManager(), 1);
        this.viewPager.setAdapter(this.tabAdapter);
        this.tabLayout.setOnTabSelectListener(new FinanceTabSelectListener(this));
        // Called last, after the views and adapter exist, because the response path writes to
        // them.
        this.fetchTabList();
        this.findViewById(R.id.layoutFundTrade);
    }
}
