/*
 * Shows a pull-to-refresh screen whose content is a ViewPager of product-list pages, topped either
 * by a RadioGroup of tabs or by a single title. After the view is created, three tab lists are
 * requested in turn, and each emitted FpTabListBean goes through updateFpTabsData. That method
 * picks the empty page, a single titled page, or tabs plus pages, and each later emission replaces
 * the earlier one. The tab group and the pager keep each other in step through
 * TabCheckedChangeListener and TabPageChangeListener, sharing selectItem as the current index.
 * ProductListFragmentAdapter builds one child fragment per tab and records where each fragment
 * type landed, so setSelectedTypeId can jump to it; pull-to-refresh reloads only the insurance-id
 * tab list.
 */
package com.jalvotra.financessdk.app.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.IFragmentInteraction;
import com.jalvotra.financessdk.utils.GlobalHelper;
import com.jalvotra.financessdk.utils.SDKLog;
import com.jalvotra.financessdk.widget.PtrClassicFrameLayoutExt;
import com.jalvotra.financessdk.widget.PullToRefreshHeader;
import com.sdk.finances.http.DataObservables;
import com.sdk.finances.http.model.FpTabBean;
import com.sdk.finances.http.model.FpTabListBean;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FinanceMarketFragment extends BaseFragment {
    public static final String TAG = "FinanceMarket";
    /**
     * These three ids serve twice: as the argument to DataObservables.getTabList and as the
     * fragment-type codes returned by the adapter's getFragmentType and stored in its tabTypeIndex
     * map.
     */
    public static final int FINANCE_LIST_TAB_ID = 1;
    public static final int FUND_LIST_TAB_ID = 2;
    public static final int INSURANCE_LIST_TAB_ID = 3;
    /**
     * Width by which each non-first tab button is shifted left, so the borders of neighbouring
     * buttons overlap instead of doubling.
     */
    public static final int BORDER_WIDTH_IN_DP = 1;
    private static final String SELECTED_TYPE_KEY = "selected_type_key";
    private static final String RAW_DATA_TYPE_JSON = "1";
    private static final String RAW_DATA_TYPE_HTML = "2";
    private static final int VIEW_TAB_TYPE_NATIVE = 1;
    private static final int VIEW_TAB_TYPE_H5 = 2;

    /**
     * Stores the wanted type id in the arguments, where onCreate reads it back; a value matching
     * one of the three type ids makes the adapter move selectItem to that page once the page is
     * created.
     */
    public static FinanceMarketFragment newInstance(int selectTypeId) {
        FinanceMarketFragment fragment = new FinanceMarketFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SELECTED_TYPE_KEY, selectTypeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 下拉刷新View
     */
    private PtrClassicFrameLayoutExt pullRefreshView;

    /**
     * 标签栏容器View
     */
    private RadioGroup tabsView;
    private TextView titleView;

    /**
     * 内容显示页面ViewPager
     */
    ViewPager contentPager;

    /**
     * 内容页面Adapter
     */
    ProductListFragmentAdapter fragmentAdapter;

    /**
     * 空白页面
     */
    private View emptyView;

    /**
     *  目标默认选中的标签类型
     */
    int selectTypeId;

    /**
     * 当前选中标签索引
     */
    int selectItem = 0;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //通过getArguments() 方法获取参数数据
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The default 0 matches no type id, so without an argument no page is preselected by
            // type.
            selectTypeId = arguments.getInt(SELECTED_TYPE_KEY, 0);
        }
    }

    @Override public View onSuperCreateView(LayoutInflater inflater,
                                         @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fin_sdk_fragment_finance_market, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabsView = (RadioGroup) findViewById(R.id.rgTitleTab);
        contentPager = (ViewPager) findViewById(R.id.pager);
        emptyView = findViewById(R.id.llEmpty);
        titleView = (TextView) findViewById(R.id.tvTitle);

        pullRefreshView = (PtrClassicFrameLayoutExt) findViewById(R.id.pull_refresh_empty_scrollview);

        // The header is both the displayed header view and a UI handler, so it follows the pull
        // and refresh states of the layout.
        PullToRefreshHeader header = new PullToRefreshHeader(getActivity());
        pullRefreshView.setHeaderView(header);
        pullRefreshView.addPtrUIHandler(header);
        pullRefreshView.setPtrHandler(new TabsPtrHandler(this));

        // The child fragment manager is used because the pages are nested inside this fragment.
        fragmentAdapter = new ProductListFragmentAdapter(this, getChildFragmentManager());
        contentPager.setAdapter(fragmentAdapter);

        // Loading starts only after every view reference above is set, because the observers write
        // into those views.
        initTabDisplayData();
    }

    /**
     * Only stores the index; it takes effect when showMultiPages next runs or when the listeners
     * and onFragmentShow read it.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    /**
     * The type-to-index map is filled only as the adapter creates pages, so a type whose page has
     * not been built yet gives -1 and only selectTypeId is kept; getItem then moves selectItem
     * when that page is created.
     */
    public void setSelectedTypeId(int selectTypeId) {
        this.selectTypeId = selectTypeId;

        if (null != fragmentAdapter) {
            int index = fragmentAdapter.getIndexForType(selectTypeId);
            if (index >= 0) {
                selectItem = index;
                setupDefaultItem(selectItem);
            }
        }
    }

    @Override
    public void onFragmentShow() {
        // Only the current page's fragment is told it may interact, and only while it is visible;
        // getCachedFragment returns null when that page was never created or was collected, which
        // fails the instanceof check.
        Fragment fragment = fragmentAdapter.getCachedFragment(selectItem);
        if (fragment instanceof IFragmentInteraction && fragment.isVisible()) {
            ((IFragmentInteraction) fragment).changedInteractionStatus(true);
        }
    }

    @Override
    public void onFragmentHide() {
        // Hiding notifies the current page without the visibility check, so a page that is already
        // off screen is still switched off.
        Fragment fragment = fragmentAdapter.getCachedFragment(selectItem);
        if (fragment instanceof IFragmentInteraction) {
            ((IFragmentInteraction) fragment).changedInteractionStatus(false);
        }
    }

    @Override public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * 加载标签信息
     */
    private void initTabDisplayData() {
        // concat subscribes to each source only after the previous one completes, so results
        // arrive on the main thread in the order finance, fund, insurance. Each result rebuilds
        // the tabs, so the last successful list is what stays shown; an error ends the chain and
        // TabListObserver shows the empty page.
        getSubscription().add(
                Observable.concat(DataObservables.getTabList(FINANCE_LIST_TAB_ID), DataObservables.getTabList(FUND_LIST_TAB_ID), DataObservables.getTabList(INSURANCE_LIST_TAB_ID))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new TabListObserver(this))
        );
    }

    /*
     * 刷新财富榜标签数据.
     */
    final void startRefreshFpData() {
        // The refresh reloads only the list for the insurance id; TabRefreshObserver stops the
        // spinner and redraws from its result.
        getSubscription().add(DataObservables.getTabList(INSURANCE_LIST_TAB_ID)
                .subscribe(new TabRefreshObserver(this))
        );
    }

    /**
     * 停止刷新动作
     */
    final void stopRefreshLoading() {
        // Called on both refresh outcomes, success and error, so the header leaves its refreshing
        // state either way.
        pullRefreshView.refreshComplete();
    }

    final void updateFpTabsData(FpTabListBean listBean) {
        // A null bean, a null classify list or an empty one all lead to the empty page; this is
        // also how the null passed by TabListObserver.onError is handled.
        if (null == listBean || listBean.getClassifies() == null || listBean.getClassifies().size() <= 0) {
            showEmptyPage();
            return;
        }

        emptyView.setVisibility(View.GONE);
        contentPager.setVisibility(View.VISIBLE);
        // Exactly one classify shows a plain title instead of a one-button tab bar.
        if (1 == listBean.getClassifies().size()) {
            showOnePage(listBean.getClassifies().get(0));
        } else {
            showMultiPages(listBean.getClassifies());
        }
    }

    /**
     * 适用于财富榜子标签均没有的情况, 或者所有的标签数据均未被加载成功的情况.
     */
    private void showEmptyPage() {
        // The tab bar gives way to the market title, under the same non-empty rule that
        // showSingleTitle applies.
        showSingleTitle(getString(R.string.fin_sdk_finance_market));

        contentPager.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * 处理只有One page的情况, 即页面不切换, 只是内容刷新.
     *
     * @param fpTabBean one page的原始数据
     */
    private void showOnePage(FpTabBean fpTabBean) {
        // The bean is wrapped in a list so the adapter gets the same input shape as in the
        // multi-page case; the tab bar is not rebuilt.
        ArrayList<FpTabBean> fpTabBeenList = new ArrayList<>();
        fpTabBeenList.add(fpTabBean);
        showSingleTitle(fpTabBean.getClassifyName());
        setupPageContent(fpTabBeenList);
    }

    private void showMultiPages(ArrayList<FpTabBean> fpTabBeenLists) {
        setupTabIndicator(fpTabBeenLists);
        setupPageContent(fpTabBeenLists);
        // Keeps the previous index when it still fits the new list, otherwise falls back to the
        // first page; for example, selectItem 3 with two tabs becomes 0.
        selectItem = selectItem < fpTabBeenLists.size() ? selectItem : 0;
        setupDefaultItem(selectItem);
    }

    private void showSingleTitle(CharSequence title) {
        // With a null or empty title nothing changes, leaving whatever tab bar or title was
        // visible before.
        if (!TextUtils.isEmpty(title)) {
            tabsView.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    /**
     * set page content
     */
    private void setupPageContent(ArrayList<FpTabBean> tabs) {
        // update adapter data
        fragmentAdapter.setTabs(tabs);
        // Each call sets a new listener in place of the previous one, so a single listener drives
        // the tab bar.
        contentPager.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    /**
     * set tab display
     */
    private void setupTabIndicator(ArrayList<FpTabBean> tabs) {
        titleView.setVisibility(View.GONE);
        // Old buttons are removed so repeated updates do not append a second set of tabs.
        tabsView.removeAllViews();
        tabsView.setVisibility(View.VISIBLE);

        LayoutInflater inflater = LayoutInflater.from(tabsView.getContext());
        for (int i = 0; i < tabs.size(); i++) {
            final FpTabBean quantityRankBean = tabs.get(i);
            RadioButton tab;
            // The first and last buttons use end-cap layouts and the rest use a middle layout;
            // with two tabs, index 0 is left, index 1 is right, and no middle layout is used.
            if (i == 0) {
                tab = (RadioButton)inflater.inflate(R.layout.fin_sdk_tab_left_indicator, tabsView, false);
            } else if (tabs.size() - 1 == i) {
                tab = (RadioButton)inflater.inflate(R.layout.fin_sdk_tab_right_indicator, tabsView, false);
            } else {
                tab = (RadioButton)inflater.inflate(R.layout.fin_sdk_tab_midle_indicator, tabsView, false);
            }

            tab.setText(quantityRankBean.getClassifyName());
            // The bean stored under this key is what TabCheckedChangeListener reads back to find
            // the page for a checked button.
            tab.setTag(R.id.fin_sdk_view_bind_data, quantityRankBean);

            // 动态间距
            if (0 != i) {
                // For every button but the first, the left margin is reduced by BORDER_WIDTH_IN_DP
                // converted to pixels. The float result is cast back to int, so at density 1.5 a
                // margin of 0 becomes -1 (0 - 1.5 truncated); setMargins then reapplies the four
                // values.
                ViewGroup.LayoutParams paramsView = tab.getLayoutParams();
                if (paramsView instanceof RadioGroup.LayoutParams) {
                    ((RadioGroup.LayoutParams) paramsView).leftMargin -= convertDpToPixel(BORDER_WIDTH_IN_DP);
                    ((RadioGroup.LayoutParams) paramsView).setMargins(
                            ((RadioGroup.LayoutParams) paramsView).leftMargin,
                            ((RadioGroup.LayoutParams) paramsView).topMargin,
                            ((RadioGroup.LayoutParams) paramsView).rightMargin,
                            ((RadioGroup.LayoutParams) paramsView).bottomMargin);
                }
            }

            tabsView.addView(tab);
        }

        // Registered after all buttons exist. Tapping a tab moves the pager through
        // TabCheckedChangeListener.
        tabsView.setOnCheckedChangeListener(new TabCheckedChangeListener(this));
    }

    /**
     * 切换标签状态选中效果
     */
    final void selectTabIndicatorItem(int tabIndex) {
        // An index outside the group gives null from getChildAt and is ignored; checking a button
        // fires the group's OnCheckedChangeListener.
        View selectItemIndicator = tabsView.getChildAt(tabIndex);
        if (selectItemIndicator instanceof RadioButton) {
            ((RadioButton) selectItemIndicator).setChecked(true);
        }
    }

    /**
     * 默认选中处理
     */
    private void setupDefaultItem(int selectIndex) {
        // Setting the pager to the page it already shows does not raise onPageSelected, so in that
        // case the tab is checked here directly; otherwise onPageSelected checks it.
        if (selectIndex == contentPager.getCurrentItem()) {
            selectTabIndicatorItem(selectIndex);
        }
        contentPager.setCurrentItem(selectIndex);
    }


    private float convertDpToPixel(int dp){
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // For example, 1 dp at density 2.75 gives 2.75 px; the caller truncates when storing it
        // into an int margin.
        float px = dp * (metrics.density);
        return px;
    }

    /**
     * Bridges the pull gesture to the fragment: when the layout begins refreshing,
     * startRefreshFpData is called, while the check for whether a pull may start is inherited from
     * PtrDefaultHandler.
     */
    static class TabsPtrHandler extends PtrDefaultHandler {

        final FinanceMarketFragment owner;

        TabsPtrHandler(FinanceMarketFragment owner) {
            super();
            this.owner = owner;
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            owner.startRefreshFpData();
        }
    }

    /**
     * Receives each tab list from the initial concat load; onNext casts the raw item to
     * FpTabListBean, so the sources must emit that type.
     */
    static class TabListObserver implements Observer {

        final FinanceMarketFragment owner;

        TabListObserver(FinanceMarketFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onNext(Object tabList) {
            handleTabList((FpTabListBean)tabList);
        }

        @Override
        public void onCompleted() {
            SDKLog.d(FinanceMarketFragment.TAG, "initTabDisplayData.onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            // Passing null makes updateFpTabsData show the empty page, even if an earlier source
            // had already filled the pager.
            owner.updateFpTabsData(null);
            SDKLog.e(FinanceMarketFragment.TAG, "initTabDisplayData.onError: " + e);
        }


        public void handleTabList(FpTabListBean tabList) {
            FpTabListBean bean = tabList;
            SDKLog.d(FinanceMarketFragment.TAG, "initTabDisplayData.onNext:  type: " + bean.getDataType() + " " + bean);
            owner.updateFpTabsData(bean);
        }
    }

    /**
     * Handles the pull-to-refresh result; unlike TabListObserver, an error here only stops the
     * spinner and leaves the current tabs and pages in place.
     */
    static class TabRefreshObserver implements Observer {


        final FinanceMarketFragment owner;

        TabRefreshObserver(FinanceMarketFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onNext(Object tabList) {
            handleFpList((FpTabListBean)tabList);
        }

        @Override
        public void onCompleted() {
            if (JalvotraFundEnv.isDebugEnabled()) {
                SDKLog.d("FpListFragment", "onCompleted");
            }
        }

        @Override
        public void onError(Throwable e) {
            owner.stopRefreshLoading();
            SDKLog.e("FpListFragment", "onError: " + e);
        }

        public void handleFpList(FpTabListBean tabList) {
            FpTabListBean bean = tabList;
            if (JalvotraFundEnv.isDebugEnabled()) {
                SDKLog.d("FpListFragment", "onNext:  type: " + bean.getDataType()
                        + " " + bean);
            }
            // The spinner is stopped before the content update, so it closes even when the new
            // list is empty and the empty page is shown.
            owner.stopRefreshLoading();
            owner.updateFpTabsData(bean);
        }
    }

    /**
     * Only onPageSelected has behaviour; the two scroll callbacks are empty.
     */
    static class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        final FinanceMarketFragment owner;

        TabPageChangeListener(FinanceMarketFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps selectItem and the tab bar in step with swipes. Checking the tab calls
            // TabCheckedChangeListener, which sees the page is already current and does nothing, so the
            // two listeners do not loop.
            owner.selectItem = position;
            owner.selectTabIndicatorItem(position);

            // 页面切换后通知当前页面更新视图
            Fragment fragment = owner.fragmentAdapter.getCachedFragment(owner.selectItem);
            // The newly selected page is told to update its view; a page missing from the cache is
            // skipped.
            if (fragment instanceof IFragmentInteraction) {
                ((IFragmentInteraction) fragment).onFragmentShow();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Moves the pager when the user checks a tab, and records an action event for the tab change.
     */
    static class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        final FinanceMarketFragment owner;

        TabCheckedChangeListener(FinanceMarketFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int selected) {
            RadioButton selectedBtn = (RadioButton)radioGroup.findViewById(selected);
            // The button's bound bean is matched against the adapter's list with List.indexOf, so
            // the equality of FpTabBean decides the page index.
            FpTabBean selectedData = (FpTabBean) selectedBtn.getTag(R.id.fin_sdk_view_bind_data);
            int indexOfData = owner.fragmentAdapter.indexOfTab(selectedData); //拿到index判断滑动到哪个页面

            // Three guards: the button has bound data, that data is still in the adapter's list,
            // and its page is not already current. The last one stops the echo from onPageSelected
            // from moving the pager again, and means the event is recorded only for real changes.
            if (selectedData != null && indexOfData >= 0 && indexOfData != owner.contentPager.getCurrentItem()) {
                owner.contentPager.setCurrentItem(indexOfData, true);

                //打点标签几统计信息
                String typeIndex = Integer.toString(selectedData.getClassifyId());
                // The classify id, as a string, is sent with both records.
                JalvotraFundEnv.getActionRecord().recordByIdWithName(5331, typeIndex);
                JalvotraFundEnv.getActionRecord().recordByNameWithParams(
                        "client_finance_head_tab",
                        GlobalHelper.buildEventMap(typeIndex));
            }

        }
    }

    /**
     * 财富榜单内容页面切换逻辑
     */
    static class ProductListFragmentAdapter extends FragmentStatePagerAdapter {

        /** Cache Fragment, crate once serval times use*/
        private SparseArrayCompat<WeakReference<Fragment>> fragmentCache = new SparseArrayCompat<>();
        /** Referenced to Map: 1 - index of financeList tab, 2 - index of fund tab*/
        private Map<Integer, Integer> tabTypeIndex = new HashMap<>();
        /** display tab data */
        private List<FpTabBean> tabs = new ArrayList<>();

        /**
         * Supplies one child fragment per tab. Besides its tab list, it keeps weak references to
         * created fragments by position, so cached lookups do not hold pages the
         * FragmentStatePagerAdapter has released. It also keeps a map from fragment type to the
         * last position where that type was created.
         */
        final FinanceMarketFragment owner;

        public ProductListFragmentAdapter(FinanceMarketFragment owner, FragmentManager fm) {
            super(fm);
            this.owner = owner;
        }

        /**
         * Copies the given list into the adapter's own list, so later changes to the caller's list
         * do not affect it; null leaves it empty. notifyDataSetChanged makes the pager read
         * getCount again.
         */
        public void setTabs(List<FpTabBean> tabBeanList) {
            tabs.clear();
            if (null != tabBeanList) {
                tabs.addAll(tabBeanList);
            }

            notifyDataSetChanged();
        }

        /**
         * Returns -1 when the bean is not in the list.
         */
        public int indexOfTab(FpTabBean selectedData) {
            return tabs != null ? tabs.indexOf(selectedData) : -1;
        }

        /**
         * An index at or beyond the end gives null, which getItem turns into a null page.
         */
        public FpTabBean getTab(int tabIndex) {
            return tabIndex < tabs.size() ? tabs.get(tabIndex) : null;
        }

        /**
         * Returns null when no fragment was created at that position or it has been
         * garbage-collected.
         */
        public Fragment getCachedFragment(int selectItem) {
            WeakReference<Fragment> cachedItem = fragmentCache.get(selectItem);
            if (null != cachedItem && null != cachedItem.get()) {
                return cachedItem.get();
            }
            return null;
        }

        /**
         * Returns -1 for a type whose page has not been created yet.
         */
        public int getIndexForType(int selectTypeId) {
            int indexForType = -1;
            if (null != tabTypeIndex) {
                Integer index = tabTypeIndex.get(selectTypeId);
                if (index != null) {
                    indexForType = index.intValue();
                }
            }

            return indexForType;
        }

        @Override
        public Fragment getItem(int position) {
            FpTabBean tab = getTab(position);
            if (null == tab) {
                return null;
            }

            Fragment displayFragment;
            int fragmentType = getFragmentType(tab);
            // Creating the page for the type requested through newInstance or setSelectedTypeId
            // moves the owner's selectItem to this position, so the next showMultiPages or
            // onFragmentShow uses it.
            if (owner.selectTypeId == fragmentType) {
                owner.selectItem = position;
            }
            // The finance and fund types get native list fragments; the default branch is reached
            // only by the insurance type, the one other value getFragmentType returns, and builds
            // a web fragment from the tab's URL.
            switch (fragmentType) {
                case FinanceMarketFragment.FINANCE_LIST_TAB_ID :
                    displayFragment = new FinanceListFragment();
                    tabTypeIndex.put(FinanceMarketFragment.FINANCE_LIST_TAB_ID, position);
                    break;
                case FinanceMarketFragment.FUND_LIST_TAB_ID :
                    displayFragment = new FundListFragment();
                    tabTypeIndex.put(FinanceMarketFragment.FUND_LIST_TAB_ID, position);
                    break;
                default :
                    displayFragment = InsuranceWebViewFragment.sendSelectedContact(tab.getUrl());
                    tabTypeIndex.put(FinanceMarketFragment.INSURANCE_LIST_TAB_ID, position);
                    break;
            }

            // Cached by position for getCachedFragment; a later getItem for the same position
            // replaces the entry.
            fragmentCache.put(position, new WeakReference<>(displayFragment));

            // Any arguments the fragment already has are kept, and the tab's classify id is added
            // under dataId.
            Bundle args = displayFragment.getArguments();
            if (null == args) {
                args = new Bundle();
            }
            args.putInt("dataId", tabs.get(position).getClassifyId());
            displayFragment.setArguments(args);

            return displayFragment;
        }

        /**
         * 1 - native tab (json data), 2 - H5 tab (html data)
         */
        private int getTabType(FpTabBean tab) {
            int tabType = 1;
            // "1" maps to 1 (native) and "2" to 2 (web); any other string keeps the default 1.
            switch (tab.getType()) {
                case "1" :
                    tabType = 1;
                    break;
                case "2" :
                    tabType = 2;
                    break;
            }
            return tabType;
        }

        /**
         * Web tabs always map to the insurance type, whatever their classify id. Native tabs map
         * to the fund type only when the classify id equals FUND_LIST_TAB_ID, and to the finance
         * type otherwise. For example, type "2" with classify 2 gives 3, type "1" with classify 7
         * gives 1, and an unknown type string with classify 2 counts as native and gives 2.
         */
        private int getFragmentType(FpTabBean tab) {
            int tabType = getTabType(tab);
            if (2 == tabType) {
                switch (tab.getClassifyId()) {
                    default :
                        return FinanceMarketFragment.INSURANCE_LIST_TAB_ID;
                }
            }
            if (1 == tabType) {
                switch (tab.getClassifyId()) {
                    case FinanceMarketFragment.FUND_LIST_TAB_ID :
                        return FinanceMarketFragment.FUND_LIST_TAB_ID; // Fund list
                    default :
                        return FinanceMarketFragment.FINANCE_LIST_TAB_ID;
                }
            }

            return FinanceMarketFragment.INSURANCE_LIST_TAB_ID;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Page titles come from each tab's classify name.
            return tabs.get(position).getClassifyName();
        }

        @Override
        public int getCount() {
            return tabs.size();
        }
    }
}
