/*
 * Runs the shared shelf list screen: a pull-to-refresh ListView whose rows come from a presenter
 * and whose first row is a function bar. onViewCreated wires views, presenters, the refresh header
 * and the adapter in a fixed order, then loads data. Subclasses supply buildDisplayItems and may
 * replace the presenter, adapter or ready hook. Taps on product rows send a tracking event and
 * open the product link. Glide requests pause while the list scrolls. Rx work goes into one
 * CompositeSubscription, which is cleared when the view is destroyed.
 */
package com.finance.shelf.presentation.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.finance.shelf.data.entity.DisplayItem;
import com.finance.shelf.data.entity.FpClassifyBean;
import com.finance.shelf.data.entity.FpItemBean;
import com.finance.shelf.domain.model.ShelfFunc;
import com.finance.shelf.presentation.presenter.AbListFragmentPresenter;
import com.finance.shelf.presentation.presenter.BaseListAdapter;
import com.finance.shelf.presentation.presenter.DefaultFpListPresenter;
import com.finance.shelf.presentation.presenter.FunctionBarPresenter;
import com.finance.shelf.presentation.view.list.controllers.FunctionBarCell;
import com.finance.shelf.presentation.widget.FpSoldOutView;
import com.lanrovan.android.financelib.widget.PtrClassicFrameLayoutExt;
import com.finance.asset.presentation.widget.PullToRefreshHeader;
import com.mironia.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.android.financelib.ui.BaseFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * 理财列表
 */

public abstract class FpListFragment extends BaseFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /**
     * 蒙版颜色
     */
    private final static int overlayColor = Color.parseColor("#33000000");

    /**
     * Uses the runtime subclass name, so log tags show the concrete fragment.
     */
    public final String simpleName = getClass().getSimpleName();
    public ListView listView;
    public FpListAdapter adapter;
    public PtrClassicFrameLayoutExt refreshLayout;
    protected AbListFragmentPresenter listPresenter;
    private FunctionBarPresenter functionBarPresenter;
    /**
     * -1 marks "not read yet" for getDataId's lazy lookup.
     */
    private int cachedDataId = -1;
    /**
     * clear() in onDestroyView unsubscribes every member but leaves the composite reusable if the
     * view is recreated.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Nothing in this class assigns readyListener, so it stays null unless set from outside.
     */
    protected OnListViewReadyListener readyListener;

    public interface OnListViewReadyListener {
        void onListViewReady(ListView listView);
    }

    @Override
    public View onSuperCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so the root's layout params come from the fragment
        // container, not the XML.
        return inflater.inflate(R.layout.sdk_finance_shelf_fp_list_fragment, null);
    }

    protected AbListFragmentPresenter createPresenter() {
        return new DefaultFpListPresenter(this);
    }

    private FunctionBarPresenter createFunctionBarPresenter() {
        return new FunctionBarPresenter(this);
    }

    /**
     * Order matters here. The presenters must exist before loadData. onListViewReady runs before
     * the adapter is attached, so listeners and overrides see the ListView with no adapter yet.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) findViewById(R.id.pull_refresh_listview);
        refreshLayout = (PtrClassicFrameLayoutExt) findViewById(R.id.pull_refresh_scrollview);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);

        listPresenter = createPresenter();
        functionBarPresenter = createFunctionBarPresenter();

        if (refreshLayout != null) {
            //设置下拉刷新
            PullToRefreshHeader header = new PullToRefreshHeader(getActivity());
            refreshLayout.setHeaderView(header);
            refreshLayout.addPtrUIHandler(header);

            // Pulling down calls refreshData, the same path used by onFragmentShow and by
            // subclasses.
            refreshLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    refreshData();
                }
            });
        }

        adapter = createAdapter();

        onListViewReady(listView);

        if (listView != null) {
            listView.setAdapter(adapter);
        }

        loadData();
    }

    protected void onListViewReady(ListView listView) {
        if (readyListener != null) {
            readyListener.onListViewReady(listView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        subscriptions.clear();
    }

    /**
     * Only rows wrapping an FpItemBean report a click and open a link. Headers, separators and the
     * function bar only reach the auto-track call.
     */
    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof DisplayItem) {
            DisplayItem displayItem = (DisplayItem) item;
            if (displayItem.getData() instanceof FpItemBean) {
                reportProductClick(((FpItemBean) displayItem.getData()).getCode(), displayItem.getProductType());
                openLink(((FpItemBean) displayItem.getData()).getUrl());
            }
        }

        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    /**
     * The product code and type are sent as string properties of the tracked event.
     */
    protected void reportProductClick(String code, int type) {
        /**
         * 老的
         */
        Map<String, String> values = new HashMap<>();
        values.put("code", code);
        values.put("type", type + "");

        /**
         * 新版埋点
         */
        HashMap<String, String> skylineValues = new HashMap<>();
        skylineValues.put("lc_product_code", code);
        skylineValues.put("lc_product_type", type + "");
        SkylineHelper.track("finance_wcb_shelf_product_click", skylineValues);
    }

    protected void openLink(String url) {
        FinanceLink.open(getActivity(), url);
    }

    /**
     * Image loading pauses while the finger drags or the list flings, and resumes only at idle.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //滑动或者列表fling时清除图片的请求队列
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            Glide.with(getContext()).pauseRequests();
        }
        //恢复时重新启用请求队列
        else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            Glide.with(getContext()).resumeRequests();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Reads "dataId" from the arguments once, defaulting to 1, and reuses the cached value
     * afterwards. An explicit argument of -1 is read again on each call.
     */
    public int getDataId() {
        if (-1 == cachedDataId) {
            if (getArguments() != null) {
                cachedDataId = getArguments().getInt("dataId", 1);
            } else {
                cachedDataId = 1;
            }
        }
        return cachedDataId;
    }

    /**
     * The first load calls the presenter's load and refresh(false). refreshData below calls reload
     * and refresh(true).
     */
    protected void loadData() {
        listPresenter.load();
        functionBarPresenter.refresh(false);
    }

    protected void refreshData() {
        listPresenter.reload();
        functionBarPresenter.refresh(true);
    }

    protected boolean shouldRefreshOnShow() {
        return true;
    }

    /**
     * Each time the fragment is shown it refreshes, unless a subclass turns this off through
     * shouldRefreshOnShow.
     */
    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        if (shouldRefreshOnShow()) {
            refreshData();
        }
    }

    public void stopRefreshing() {
        // Calls refreshComplete only while a refresh is in progress, so the header is not reset
        // twice.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
    }


    // 抽象方法，在继承类中进行理财列表数据构建
    public abstract ArrayList<DisplayItem> buildDisplayItems(ArrayList<FpClassifyBean> items);

    /**
     * Keeps a function bar row (view type 800) at index 0, added once in the constructor. setItems
     * and setFunctionBar both check that slot before touching it.
     */
    public class FpListAdapter extends BaseListAdapter {

        public FpListAdapter() {
            /**
             * 添加一条FunctionBar数据
             */
            displayItems.add(new DisplayItem(800, null));
        }

        @Override
        public void setItems(ArrayList<DisplayItem> items) {
            // Keeps the existing function bar and its data at index 0 and replaces only the rows
            // after it. Without that slot, the list becomes exactly the new items.
            if (displayItems != null && displayItems.size() > 0 && 800 == displayItems.get(0).getViewType()) {
                DisplayItem functionBar = displayItems.get(0);
                displayItems.clear();
                displayItems.add(functionBar);
                displayItems.addAll(items);
            } else {
                displayItems.clear();
                displayItems.addAll(items);
            }
            this.notifyDataSetChanged();
        }

        /**
         * 设置功能条
         *
         * @param shelfFuncs
         */
        public void setFunctionBar(List<ShelfFunc> shelfFuncs) {
            if (displayItems != null && displayItems.size() > 0 && 800 == displayItems.get(0).getViewType()) {
                DisplayItem functionBar = displayItems.get(0);
                // Updates the shared function bar item in place. If index 0 is not a function bar,
                // the call does nothing.
                functionBar.setData(shelfFuncs);
                this.notifyDataSetChanged();
            }
        }

        View createFunctionBarView(View convertView, ViewGroup parent, DisplayItem displayItem) {
            // Builds a new cell on every bind and ignores convertView, so the bar always reflects
            // the current list.
            return new FunctionBarCell(FpListFragment.this.getContext()).bind((List<ShelfFunc>) displayItem.getData());
        }

        @Override
        protected String getTagText(DisplayItem item) {
            return joinTags(getTags(item));
        }

        protected View createSoldOutView(View convertView, ViewGroup parent, DisplayItem item) {
            if (convertView instanceof FpSoldOutView) {
                return ((FpSoldOutView) convertView).bind(item);
            } else {
                return new FpSoldOutView(parent).bind(item);
            }
        }

        @Override
        protected int getFlagColor(DisplayItem item) {
            // Defaults to a 20%-alpha black overlay. Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            int flagColor = overlayColor;
            if (item.getData() instanceof FpClassifyBean) {
                FpClassifyBean.BusinessCompBean bean = ((FpClassifyBean) item.getData()).getBusinessComp();
                if (bean != null && !TextUtils.isEmpty(bean.getFlagColor())) {
                    flagColor = Color.parseColor(bean.getFlagColor());
                }
            }
            return flagColor;
        }

        @Override
        protected String getTitle(DisplayItem item) {
            String name = "";
            if (item.getData() instanceof FpClassifyBean) {
                FpClassifyBean classifyBean = (FpClassifyBean) item.getData();
                name = classifyBean.getName();
            }
            return name;
        }

        protected List<String> getTags(DisplayItem item) {
            List<String> tags = null;
            if (item.getData() instanceof FpClassifyBean) {
                FpClassifyBean classifyBean = (FpClassifyBean) item.getData();
                tags = classifyBean.getTags();
            }
            return tags;
        }

        /**
         * Joins tags with single spaces. Example: ["a", "b", "c"] gives "a b c"; a null or empty
         * list gives "".
         */
        private String joinTags(List<String> tags) {
            StringBuffer stringBuffer = new StringBuffer(10);
            if (tags == null) {
                return stringBuffer.toString();
            }
            for (int i = 0; i < tags.size(); i++) {
                if (i == 0) {
                    stringBuffer.append(tags.get(i));
                } else {
                    stringBuffer.append(" ");
                    stringBuffer.append(tags.get(i));
                }
            }
            return stringBuffer.toString();
        }
    }

    /**
     * Returns 0 instead of throwing when the string is null, non-numeric or out of long range.
     * Callers therefore cannot tell 0 from a failed parse.
     */
    public static long toLong(String str) {
        long value = 0L;
        try {
            value = Long.parseLong(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Subclasses override this to supply an adapter for their own view types. It is called once
     * from onViewCreated.
     */
    protected FpListAdapter createAdapter() {
        return new FpListAdapter();
    }
}
