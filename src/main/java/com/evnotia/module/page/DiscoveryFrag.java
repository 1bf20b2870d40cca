/*
 * Hosts the discovery page: a horizontal opinion list above two tabbed post lists, all under a
 * pull-to-refresh layout. The two PostListFrag instances are created with this fragment and tagged
 * with list types 0 and 1, which line up in order with the two tab titles. initView reports a
 * stored post exposure count once and resets it, then wires the pager, tabs and opinion adapter.
 * initListener links each post list back to this fragment so their load failures can also stop
 * this fragment's refresh.
 */
package com.evnotia.module.page;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evnotia.R;
import com.evnotia.module.base.BaseFrag;
import com.evnotia.module.post.PostListFrag;
import com.evnotia.skyline.bean.FinanceWcbAppDiscoveryDisplay;
import com.lanrovan.android.financelib.widget.tab.SlidingTabLayout;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.AbstractDiscoveryDelegate;
import unnamed.AppPrefsHolder;
import unnamed.CallbackDispatcher;
import unnamed.DiscoveryAdapter;
import unnamed.DiscoveryPresenterImpl;
import unnamed.DispatchHandler;
import unnamed.EventReporter;
import unnamed.PageChangeListener;
import unnamed.TabPagerAdapter;
import unnamed.EventTracker;

public class DiscoveryFrag extends BaseFrag<AbstractDiscoveryDelegate> {
    /**
     * Created together with the fragment so their arguments are set in the constructor, before
     * they are attached; array order is tab order.
     */
    public final PostListFrag[] postFrags = {new PostListFrag(), new PostListFrag()};
    public DiscoveryAdapter opinionAdapter;
    public View pointView;
    public RecyclerView opinionList;
    public SmartRefreshLayout refreshLayout;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;

    public DiscoveryFrag() {
        Bundle allBundle = new Bundle();
        // Type 0 backs the first tab and type 1 the second; PostListFrag.setPresenter requires
        // this bundle to be present.
        allBundle.putInt("EXTRA_KEY_POST_LIST_TYPE", 0);
        postFrags[0].setArguments(allBundle);

        Bundle followBundle = new Bundle();
        followBundle.putInt("EXTRA_KEY_POST_LIST_TYPE", 1);
        postFrags[1].setArguments(followBundle);

    }

    @Override
    public final void setPresenter() {
        presenter = new DiscoveryPresenterImpl(this);
    }

    @Override
    public final int layoutId() {
        return R.layout.discovery_frag_discovery;
    }

    @Override
    public final void injectView(View rootView) {
        refreshLayout = rootView.findViewById(R.id.srl_refresh);
        opinionList = rootView.findViewById(R.id.rv_opinions);
        tabLayout = rootView.findViewById(R.id.stl_tabs);
        viewPager = rootView.findViewById(R.id.vp_pages);
        pointView = rootView.findViewById(R.id.tv_point);
    }

    @Override
    public final void initView() {
        EventTracker.trackEventWithDefaults("finance_wcb_app_discovery_page", false);

        AppPrefsHolder prefsHolder = AppPrefsHolder.instance;
        // A value of -1 means nothing is stored, so only a count of 1 or more is reported; it is
        // then written back as -1 so the next visit does not report it again, e.g. 5 is sent as
        // display_quantity 5, then reset.
        int count = ((SharedPreferences) prefsHolder.prefs).getInt("KEY_DISCOVERY_PAGE_POST_EXPOSURE_COUNT", -1);
        if (count >= 1) {
            FinanceWcbAppDiscoveryDisplay display = new FinanceWcbAppDiscoveryDisplay();
            display.setDisplay_quantity(count);
            EventReporter.report("finance_wcb_app_discovery_display", display);
            ((SharedPreferences) prefsHolder.prefs).edit().putInt("KEY_DISCOVERY_PAGE_POST_EXPOSURE_COUNT", -1).apply();
        }

        String[] titles = {"最新观点", "我的关注"};
        // With only two pages, a limit of 2 keeps both lists alive while switching tabs instead of
        // rebuilding them.
        viewPager.setOffscreenPageLimit(2);
        // The child manager is used because the pages are fragments nested inside this one.
        FragmentManager fragmentManager = getChildFragmentManager();
        TabPagerAdapter tabAdapter = new TabPagerAdapter(fragmentManager, 0);
        DispatchHandler dispatchHandler = new DispatchHandler(8);
        List fragments = Arrays.asList(postFrags);
        List tabTitles = Arrays.asList(titles);
        tabAdapter.fragments = fragments == null ? Collections.EMPTY_LIST : fragments;
        tabAdapter.titles = tabTitles == null ? Collections.EMPTY_LIST : tabTitles;
        tabAdapter.titleFormatter = dispatchHandler;
        // Fragments, titles and formatter are all assigned before notifying and attaching, so the
        // pager reads a complete adapter.
        tabAdapter.notifyDataSetChanged();
        viewPager.setAdapter(tabAdapter);
        // Must follow setAdapter, since the tab layout builds its tabs from the pager's adapter.
        tabLayout.setViewPager(viewPager);

        opinionAdapter = new DiscoveryAdapter(this, R.layout.discovery_recycle_item_opinion);
        opinionList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        opinionList.setAdapter(opinionAdapter);
    }

    @Override
    public final void initListener() {
        // Pull-to-refresh on the whole page is handled by CallbackDispatcher with index 8.
        refreshLayout.setOnRefreshListener(new CallbackDispatcher(this, 8));

        PostListFrag[] postFragments = this.postFrags;
        int length = postFragments.length;

        for (int offset = 0; offset < length; ++offset) {
            PostListFrag frag = postFragments[offset];
            // This back-reference lets PostListFrag.onLoadFailure stop this page's refresh
            // indicator; it stays null until initListener runs.
            frag.discoveryFrag = this;
        }

        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }
}
