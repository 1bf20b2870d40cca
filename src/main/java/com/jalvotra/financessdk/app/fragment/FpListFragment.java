/*
 * Base fragment that shows a pull-to-refresh list of product groups for one tab, and opens a
 * product's page when its row is tapped. onViewCreated wires the refresh header, gets the adapter
 * and list setup from subclasses, then starts the first load. Each FpTabDataBean that arrives on
 * the main thread goes through updateFpListData, which builds DisplayItem rows with the abstract
 * onConvertRawDataToDisplayItems and hands them to the adapter. Later refreshes come from a pull
 * gesture or from onFragmentShow after the first showing. All Rx subscriptions share
 * dataSubscription, which is emptied and replaced when the view is destroyed.
 */
package com.jalvotra.financessdk.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.BaseListAdapter;
import com.jalvotra.financessdk.app.activity.WebBaseActivity;
import com.jalvotra.financessdk.data.DisplayItem;
import com.jalvotra.financessdk.utils.BaseAdapterHelper;
import com.jalvotra.financessdk.utils.GlobalHelper;
import com.jalvotra.financessdk.utils.Helper;
import com.jalvotra.financessdk.utils.SDKLog;
import com.jalvotra.financessdk.widget.FpSoldOutView;
import com.jalvotra.financessdk.widget.PtrClassicFrameLayoutExt;
import com.jalvotra.financessdk.widget.PullToRefreshHeader;
import com.sdk.finances.http.DataObservables;
import com.sdk.finances.http.model.FpClassifyBean;
import com.sdk.finances.http.model.FpItemBean;
import com.sdk.finances.http.model.FpTabDataBean;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class FpListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    protected PtrClassicFrameLayoutExt pullRefreshView;
    protected ListView fpListView;
    protected FpListAdapter fpAdapter;

    /**
     * Seconds passed to debounce for refresh requests, and also used by subclasses; a refresh
     * value is held until this long passes with no newer value.
     */
    public static final int DATA_REQUEST_DEBOUNCE_TIME = 1;

    public static final String DATA_ID = "dataId";
    public static final String TAG = "FpList";
    public static final int DEFAULT_TAB_ID = 1;

    /**
     * Cached tab id; -1 means it has not yet been read from the arguments.
     */
    private int tabId = -1;
    /**
     * Stays true until the first onFragmentShow, so the first showing does not repeat the load
     * already started in onViewCreated.
     */
    private boolean isFirstVisible = true;
    /**
     * Holds every data subscription so onDestroyView can cancel them together; subclasses add
     * their own subscriptions to it.
     */
    protected CompositeSubscription dataSubscription = new CompositeSubscription();

    @Override
    public View onSuperCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fin_sdk_fp_list_fragment, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fpListView = (ListView) findViewById(R.id.pull_refresh_listview);
        pullRefreshView = (PtrClassicFrameLayoutExt) findViewById(R.id.pull_refresh_scrollview);
        fpListView.setOnItemClickListener(this);

        // The refresh layout may be absent from the layout; without it the list still loads but
        // cannot be pulled.
        if (pullRefreshView != null) {
            PullToRefreshHeader header = new PullToRefreshHeader(getActivity());
            pullRefreshView.setHeaderView(header);
            pullRefreshView.addPtrUIHandler(header);
            // Pull gestures reach onPullRefreshBegin through ListPtrHandler.
            pullRefreshView.setPtrHandler(new ListPtrHandler(this));
        }
        // The order matters: create the adapter, let subclasses add headers in onSetupListView,
        // then set the adapter, and start loading last so that updateFpListData always finds
        // fpAdapter.
        fpAdapter = onCreateFpListAdapter();
        onSetupListView(fpListView);
        if (fpListView != null) {
            fpListView.setAdapter(fpAdapter);
        }
        onInitDisplayData();
    }

    protected void onPullRefreshBegin() {
        startRefreshDisplayData();
    }

    /**
     * Hook for subclasses to add headers or configure the list; it runs before setAdapter, and
     * fpListView may be null if the layout lacks it.
     */
    protected void onSetupListView(ListView fpListView) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A CompositeSubscription that has been unsubscribed at once unsubscribes anything added
        // to it later, so a fresh one is made for a view created again.
        this.dataSubscription.unsubscribe();
        this.dataSubscription = new CompositeSubscription();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Goes through the list's own adapter, so the position already counts header rows; header
        // rows are not DisplayItem and are ignored.
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof DisplayItem) {
            DisplayItem displayItem = (DisplayItem) item;
            // Product rows log the click with the product code and open the item's url; other rows
            // go to onFooterClick only when their view type is 500, and any remaining row is
            // ignored.
            if (displayItem.getData() instanceof FpItemBean) {
                recordItemClickAction(((FpItemBean) displayItem.getData()).getCode());
                gotoDetail(((FpItemBean) displayItem.getData()).getUrl());
            } else if (500 == displayItem.getViewType()) {
                onFooterClick(view, position);
            }
        }
    }

    protected void recordItemClickAction(String code) {
        JalvotraFundEnv.getActionRecord().recordByIdWithName(5332, code);
        JalvotraFundEnv.getActionRecord().recordByNameWithParams("client_market_detail", GlobalHelper.buildEventMap(code));
    }

    /**
     * The parameter receives the item's url, which goes to WebBaseActivity as the from_url extra.
     */
    protected void gotoDetail(String code) {
        Intent intent = Helper.createIntent(getActivity(), WebBaseActivity.class);
        intent.putExtra("from_url", code);
        startActivity(intent);
    }

    protected void onFooterClick(View view, int position) {
    }

    /**
     * Reads the id once and caches it: arguments {dataId: 7} give 7, while missing arguments or a
     * missing key give DEFAULT_TAB_ID 1. A stored value of -1 is read again on every call.
     */
    protected int getTabIdFromArguments() {
        if (-1 == tabId) {
            if (null != getArguments()) {
                tabId = getArguments().getInt(DATA_ID, DEFAULT_TAB_ID);
            } else {
                tabId = DEFAULT_TAB_ID;
            }
        }
        return tabId;
    }

    protected void onInitDisplayData() {
        initDisplayData();
    }

    private void initDisplayData() {
        // The request runs on the io scheduler and results are delivered on the main thread, where
        // InitialDataObserver updates the list.
        this.dataSubscription.add(onBuildInitDataObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new InitialDataObserver(this)));
    }

    /**
     * concat subscribes to the three sources one after another, so up to three beans arrive in
     * that order and each replaces the list in turn.
     */
    protected Observable<FpTabDataBean> onBuildInitDataObservable() {
        return Observable.concat(DataObservables.getFpTabData(getTabIdFromArguments(), 1),
                DataObservables.getFpTabData(getTabIdFromArguments(), 2),
                DataObservables.getFpTabData(getTabIdFromArguments(), 3));
    }

    /**
     * A refresh requests only the source with second argument 3, the last of the three used at
     * start-up.
     */
    protected Observable<FpTabDataBean> onBuildRefreshDataObservable() {
        return DataObservables.getFpTabData(getTabIdFromArguments(), 3);
    }

    protected void startRefreshDisplayData() {
        // RefreshDataObserver then ends the pull animation and replaces the list with the newest
        // value that gets past debounce.
        this.dataSubscription.add(onBuildRefreshDataObservable().debounce(DATA_REQUEST_DEBOUNCE_TIME, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new RefreshDataObserver(this)));
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        // For example, the first show only clears the flag; the second and later shows refresh if
        // needRefreshWhenResume allows it.
        if (!isFirstVisible && needRefreshWhenResume()) {
            startRefreshDisplayData();
        }
        isFirstVisible = false;
    }

    /**
     * Subclasses return false to skip the refresh when the fragment is shown again.
     */
    protected boolean needRefreshWhenResume() {
        return true;
    }


    protected void stopRefreshLoading() {
        // The guard makes a call with no pull in progress do nothing, including a second observer
        // calling after the first already ended the pull.
        if (pullRefreshView != null && pullRefreshView.isRefreshing()) {
            pullRefreshView.refreshComplete();
        }
    }

    /**
     * Builds a new row list each time and replaces the adapter's contents, always with at least
     * one row. For example, a bean whose classify list is empty yields just [400], and an error
     * yields [444] whatever the bean holds.
     */
    protected void updateFpListData(FpTabDataBean fpTabData, boolean isError) {
        ArrayList<DisplayItem> items = new ArrayList<DisplayItem>();
        // 444: error item, 400: empty item
        if (isError) {
            items.add(new DisplayItem(444, null));
        } else if (fpTabData != null) {
            ArrayList<FpClassifyBean> fpClassifies = fpTabData.getClassifies();
            if (fpClassifies != null && fpClassifies.size() > 0) {
                items.addAll(onConvertRawDataToDisplayItems(fpClassifies));
            } else {
                items.add(new DisplayItem(400, null));
            }
        } else {
            items.add(new DisplayItem(400, null));
        }
        fpAdapter.setItems(items);
    }

    protected abstract ArrayList<DisplayItem> onConvertRawDataToDisplayItems(ArrayList<FpClassifyBean> fpClassifies);

    protected FpListAdapter onCreateFpListAdapter() {
        return new FpListAdapter(this);
    }

    /**
     * Returns 0 for text that does not parse, including null: "42" gives 42, while "abc" prints
     * the stack trace and gives 0.
     */
    public static long parseLong(String value) {

        long longValue = 0;

        try {
            longValue = Long.parseLong(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return longValue;
    }

    /**
     * Keeps PtrDefaultHandler's decision on when a pull may start and only forwards the start of a
     * refresh to the fragment.
     */
    static class ListPtrHandler extends PtrDefaultHandler {
        final FpListFragment fragment;

        ListPtrHandler(FpListFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
            fragment.onPullRefreshBegin();
        }
    }

    /**
     * Receives each bean of the initial concat on the main thread.
     */
    static class InitialDataObserver implements Observer<FpTabDataBean> {
      final FpListFragment fragment;

      InitialDataObserver(FpListFragment fragment) {
        this.fragment = fragment;
      }

      @Override
      public void onCompleted() {
        SDKLog.debug("FpListFragment", "onCompleted");
      }

      @Override
      public void onError(Throwable e) {
        // A failure from any of the three sources replaces the list with the error row, discarding
        // beans already shown.
        fragment.updateFpListData(null, true);
        SDKLog.e("FpListFragment", "onError: " + e);
      }

      @Override
      public void onNext(FpTabDataBean bean) {
        // bean may be null here; updateFpListData turns a null bean into the 400 row.
        SDKLog.debug("FpListFragment", "onNext:  type: " + (bean != null ? Integer.valueOf(bean.getDataType()) : null) + " " + bean);
        fragment.updateFpListData(bean, false);
      }
    }

    static class RefreshDataObserver implements Observer<FpTabDataBean> {
      final FpListFragment fragment;

      RefreshDataObserver(FpListFragment fragment) {
        this.fragment = fragment;
      }

      @Override
      public void onCompleted() {
        SDKLog.debug("FpListFragment", "onCompleted");
      }

      @Override
      public void onError(Throwable e) {
        // When a refresh fails, only the pull animation stops; the list keeps what it showed.
        fragment.stopRefreshLoading();
        SDKLog.e("FpListFragment", "onError: " + e);
      }

      @Override
      public void onNext(FpTabDataBean bean) {
        SDKLog.debug("FpListFragment", "onNext:  type: " + (bean.getDataType()) + " " + bean);
        fragment.stopRefreshLoading();
        fragment.updateFpListData(bean, false);
      }
    }

    /**
     * Supplies the views, titles and descriptions that BaseListAdapter's hooks ask for; group rows
     * take their text from FpClassifyBean.
     */
    public static class FpListAdapter extends BaseListAdapter {
      final FpListFragment fragment;

      public FpListAdapter(FpListFragment fragment) {
        super();
        this.fragment = fragment;
      }

      @Override
      protected View createContentView(View view, ViewGroup parent, DisplayItem item) {
        // Inflates a new row on every call; the passed-in view is not reused.
        return new BaseAdapterHelper(parent.getContext(), parent, R.layout.fin_sdk_previous_saled_products_item).getView();
      }

      protected View createSoldOutView(View view, ViewGroup parent, DisplayItem item) {
        // A recycled FpSoldOutView is rebound and reused; any other view leads to a new
        // FpSoldOutView.
        if ((view instanceof FpSoldOutView)) {
          view = ((FpSoldOutView)view).bind(item);
          return view;
        }
        return new FpSoldOutView(parent).bind(item);
      }

      @Override
      protected String getDescription(DisplayItem item) {
        return joinTags(getItemTags(item));
      }

      protected List<String> getItemTags(DisplayItem item) {
        // Only group rows (FpClassifyBean data) have tags; other rows give null, which joinTags
        // turns into an empty string.
        if ((item.getData() instanceof FpClassifyBean)) {
          return ((FpClassifyBean)item.getData()).getTags();
        }
        return null;
      }

      @Override
      protected String getTitle(DisplayItem item) {
        // Non-group rows get an empty title instead of null.
        if ((item.getData() instanceof FpClassifyBean)) {
          return ((FpClassifyBean)item.getData()).getName();
        }
        return "";
      }

      /**
       * Joins with single spaces and no separator at either end: [A, B, C] gives "A B C", and an
       * empty or null list gives "".
       */
      private String joinTags(List<String> tags) {
        StringBuffer sb = new StringBuffer(10);

        if (tags == null) {
          return sb.toString();
        }
        for (int i = 0; i < tags.size(); i = i + 1) {
          if (i == 0) {
            sb.append(tags.get(i));
          }
          else {
            sb.append(" ").append(tags.get(i));
          }
        }

        return sb.toString();
      }
    }
}
