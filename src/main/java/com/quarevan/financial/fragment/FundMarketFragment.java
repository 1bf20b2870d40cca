/*
 * Shows a tabbed fund market screen that fetches its tab list from the hive endpoint and turns
 * each tab into a child Fragment shown in a pager. onViewCreated wires the views, pull-to-refresh
 * and tab listener, then calls loadFundTabs, whose success and error consumers are FundTabsAction
 * objects. showTabs takes a tab list, sets which of title, tab strip, pager and empty view show,
 * and builds one Observable per tab, concatenated so fragments arrive in tab order. selectedTabKey
 * holds a requested tab from the arguments or selectTab until a matching tab is found, and
 * loadSubscription lets onDestroyView dispose the fragment-building chain.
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
import unnamed.FundTabsAction;
import unnamed.HeaderInterceptor;
import unnamed.PopupCallback;
import unnamed.RefreshHandler;
import unnamed.ResponseTransformer;
import unnamed.Schedulers2;
import unnamed.TabPagerAdapter;
import unnamed.TabSelectListener;
import unnamed.UrlFragmentLoader;
import unnamed.WcbRetrofitBuilder;
import unnamed.WebViewUtils;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.Observable;
import io.reactivex.internal.disposables.DisposableHelper;

public class FundMarketFragment extends BaseFragment {
  public SlidingTabLayout tabLayout;
  public NoScrollViewPager viewPager;
  public View emptyView;
  public TabPagerAdapter adapter;
  /**
   * Set by showTabs; null until the first non-empty tab list is shown.
   */
  public LambdaObserver loadSubscription;
  /**
   * Pending tab key; selectTab clears it only once a tab with a matching key is found.
   */
  public String selectedTabKey;
  public TextView titleView;
  public PtrClassicFrameLayoutExt refreshLayout;

  @Override
  public final View onSuperCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    return layoutInflater.inflate(2131492964, viewGroup, false);
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    Bundle bundle1 = this.getArguments();
    if(bundle1 != null) {
      // Null when the arguments carry no SELECTED_TAB_KEY entry.
      this.selectedTabKey = bundle1.getString("SELECTED_TAB_KEY");
    }

  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    if(this.loadSubscription != null) {
      // Stops the concat chain started in showTabs once the view is gone; skipped when showTabs
      // never built one.
      DisposableHelper.dispose(this.loadSubscription);
    }

  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    this.tabLayout = (SlidingTabLayout)this.findViewById(R.id.tabLayout);
    this.viewPager = (NoScrollViewPager)this.findViewById(R.id.viewPager);
    this.emptyView = this.findViewById(R.id.rlEmpty);
    this.titleView = (TextView)this.findViewById(R.id.tvTitle);
    this.findViewById(R.id.ivCloseBtn).setOnClickListener(new ClickDispatcher(this, 4));
    this.refreshLayout = (PtrClassicFrameLayoutExt)this.findViewById(R.id.ptr_frame_layout);
    PullToRefreshHeader pullToRefreshHeader = new PullToRefreshHeader(this.hostActivity);
    this.refreshLayout.setHeaderView(pullToRefreshHeader);
    this.refreshLayout.addPtrUIHandler(pullToRefreshHeader);
    this.refreshLayout.setPtrHandler(new RefreshHandler(this, 3));
    // ViewPager keeps up to four pages on each side of the current one alive, so swiping back does
    // not recreate them.
    this.viewPager.setOffscreenPageLimit(4);
    this.adapter = new TabPagerAdapter(this.getChildFragmentManager(), 1);
    this.viewPager.setAdapter(this.adapter);
    this.tabLayout.setOnTabSelectListener(new TabSelectListener(this));
    this.loadFundTabs();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Runs only when the fragment is being shown, and only after onViewCreated has set the pager
    // and adapter.
    if(hidden || this.viewPager == null || this.adapter == null) {
      return;
    }

    int adapterCount = this.adapter.getCount();

    // Every page fragment is passed to WebViewUtils.notifyStatusCallback each time this fragment
    // becomes visible again.
    for(int itemIndex = 0; itemIndex < adapterCount; ++itemIndex) {
      WebViewUtils.notifyStatusCallback(this.adapter.getItem(itemIndex));
    }

  }

  public final void loadFundTabs() {
    CompositeSubscription2 subscription = this.getSubscription();
    ArrayList interceptors = new ArrayList<>();
    interceptors.add(new HeaderInterceptor());
    // The request base URL is FinanceUtils.apiHost plus the hive path, and each call goes through
    // a HeaderInterceptor.
    String hiveUrl = unnamed.FinanceUtils.apiHost.concat("/finance/akita/api/hive");

    ArrayList interceptorsCopy = new ArrayList<>(interceptors);
    // The request runs on the io scheduler and is observed on the main thread, and
    // ResponseTransformer maps the response before FundTabsAction receives it.
    subscription.add(new WcbRetrofitBuilder(hiveUrl, interceptorsCopy, null).create(WcbHiveApi.class).fpFundTabList()
        .subscribeOn(Schedulers.io()).observeOn(Schedulers2.mainThread()).map(new ResponseTransformer(0))
        .subscribe(new FundTabsAction(this, 0), new FundTabsAction(this, 1)));
  }

  public final void showTabs(List<FpTabBean> tabs) {
    // A null list is handled like an empty one, so the empty view is shown.
    if(tabs == null) {
      tabs = Collections.EMPTY_LIST;
    }

    boolean flag;
    if(tabs.isEmpty()) {
      flag = true;
    } else {
      flag = false;
    }

    int size = tabs.size();
    // 8 and 0 are the values of View.GONE and View.VISIBLE.
    int gone = 8;
    int visibility = 0;
    // Empty list: empty view visible and pager gone; otherwise the reverse.
    this.emptyView.setVisibility(flag?visibility:View.GONE);
    NoScrollViewPager pager = this.viewPager;
    if(flag) {
      visibility = 8;
    }

    pager.setVisibility(visibility);
    // The title shows only for zero or one tab and the tab strip only for more than one; with one
    // tab the title is that tab's classifyName, with three tabs the strip shows instead.
    this.titleView.setVisibility(size > 1?gone:View.VISIBLE);
    if(size > 0) {
      this.titleView.setText(tabs.get(0).getClassifyName());
    } else {
      this.titleView.setText(this.getString(2131821103));
    }

    this.tabLayout.setVisibility(size > 1?View.VISIBLE:View.GONE);
    // With no tabs nothing is built and any earlier pages stay in the adapter.
    if(tabs.isEmpty()) {
      return;
    }

    int arrayListSize = tabs.size();
    ArrayList<Fragment> fragmentArrayList = new ArrayList(arrayListSize);
    ArrayList baseHolderArrayList = new ArrayList(arrayListSize);

    Observable baseHolderObj;

    // An empty androidUrl gives a blank Fragment, a URL starting with "http" (so "https" too)
    // gives a web fragment loading it, and anything else is resolved by UrlFragmentLoader.
    for(Object item : tabs) {
      FpTabBean fpTabBean = (FpTabBean)item;
      String url = fpTabBean.getAndroidUrl();
      if(TextUtils.isEmpty(url)) {
        Fragment fragment = new Fragment();
        baseHolderObj = Observable.just(fragment);
      } else if(url.startsWith("http")) {
        Bundle args = new Bundle();
        args.putString("from_url", url);
        WacWebViewFragment webFragment = new WacWebViewFragment();
        webFragment.setArguments(args);
        baseHolderObj = Observable.just(webFragment);
      } else {
        UrlFragmentLoader fragmentLoader = new UrlFragmentLoader(4, this, url);
        // A route that fails gives a blank Fragment, so the other tabs still load.
        baseHolderObj = Observable.create(fragmentLoader).onErrorReturnItem(new Fragment());
      }

      baseHolderArrayList.add(baseHolderObj);
    }

    // concat subscribes to each source only after the previous one completes, so fragments reach
    // AccountInfoHolder in tab order even when a loader finishes late; PopupCallback runs on
    // completion with the fragment list and the tabs, and errors are only printed.
    this.loadSubscription = (LambdaObserver) Observable.concat(baseHolderArrayList).subscribe(new AccountInfoHolder(fragmentArrayList), e -> ((Throwable) e).printStackTrace(), new PopupCallback(this, fragmentArrayList, tabs, 2));
  }

  /**
   * Switches the pager to the first tab whose key matches ignoring case; with tabs "a" and "B",
   * key "b" picks index 1 and clears the pending key.
   */
  public final void selectTab(String selectedTabKey) {
    // An empty key changes nothing and keeps any earlier pending key.
    if(!TextUtils.isEmpty(selectedTabKey)) {
      this.selectedTabKey = selectedTabKey;
      // Before the view or titles exist the key is only stored.
      if(this.adapter != null && this.viewPager != null) {
        List titleList = this.adapter.titles;
        if(titleList != null && !titleList.isEmpty()) {
          int currentItem = this.viewPager.getCurrentItem();
          int size = titleList.size();

          for(int i = 0; i < size; ++i) {
            FpTabBean fpTabBean = (FpTabBean)titleList.get(i);
            if(this.selectedTabKey.equalsIgnoreCase(fpTabBean.getTab())) {
              currentItem = i;
              this.selectedTabKey = null;
              break;
            }
          }

          // With no match the current page stays and the key remains pending.
          this.viewPager.setCurrentItem(currentItem);
        }
      }
    }

  }
}
