/*
 * Fund tab of the product list. On top of the inherited tab list it shows a stock index header, an
 * optional announcement header and a closing text row taken from the tab description. The initial
 * display and each refresh run the inherited tab request, an announcement load and a stock index
 * request, all added to the shared dataSubscription. Static nested observer and listener classes
 * call back into the fragment, and FundListAdapter draws the fund rows and the description row.
 */
package com.jalvotra.financessdk.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.data.DisplayItem;
import com.jalvotra.financessdk.utils.BaseAdapterHelper;
import com.jalvotra.financessdk.utils.SDKLog;
import com.jalvotra.financessdk.widget.FpFundView;
import com.jalvotra.financessdk.widget.StockIndexHeaderView;
import com.jalvotra.financessdk.widget.bulletin.AnnounceView;
import com.jalvotra.financessdk.widget.bulletin.AnnounceViewManager;
import com.sdk.finances.http.DataObservables;
import com.sdk.finances.http.model.FpClassifyBean;
import com.sdk.finances.http.model.FpItemBean;
import com.sdk.finances.http.model.FpTabDataBean;
import com.sdk.finances.http.model.StockIndexListBean;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FundListFragment extends BannerFpListFragment {
    /**
     * Set in onSetupListView only when the list exists; showStockIndex binds new data into it.
     */
    StockIndexHeaderView stockIndexHeader;
    /**
     * The single announcement view that AnnounceViewCreator gives the manager; it joins the list
     * only when the manager reports it was added.
     */
    AnnounceView announceView;
    private AnnounceViewManager announceViewManager = new AnnounceViewManager();

    // lets the stock index observers update the header
    static void accessShowStockIndex(FundListFragment fragment, StockIndexListBean bean) {
        fragment.showStockIndex(bean);
    }

    @Override
    public View onSuperCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fin_sdk_fund_fragment,null);
    }

    @Override
    protected void onSetupListView(ListView listView) {
        super.onSetupListView(listView);

        // Only the stock header is added now; AnnounceAddListener adds the announcement view if
        // the manager adds one.
        if(fpListView!=null) {
            announceView = new AnnounceView(getContext());
            stockIndexHeader = new StockIndexHeaderView(getContext());
            fpListView.addHeaderView(stockIndexHeader);
            announceViewManager.setViewCreator(new AnnounceViewCreator(this));
            announceViewManager.setAddListener(new AnnounceAddListener(this));
            announceViewManager.setRemoveListener(new AnnounceRemoveListener(this));

        }
    }

    @Override
    protected void onInitDisplayData() {
        // super starts the tab data load; the announcement and stock index loads follow.
        super.onInitDisplayData();
        announceViewManager.loadAnnounce(getActivity(), dataSubscription, 2, fpListView);
        loadInitialData();
    }

    @Override
    protected void startRefreshDisplayData() {
        // A pull or a re-show reloads the tab list, the announcement and the stock index together.
        super.startRefreshDisplayData();
        announceViewManager.loadAnnounce(getActivity(), dataSubscription, 2, fpListView);
        refreshStockData();
    }

    protected void loadInitialData(){
        // Tries the three stock index sources in order and keeps only the first value, so later
        // sources are not subscribed once one emits. If none emits, first() signals an error and
        // StockIndexObserver leaves the header as it was.
        dataSubscription.add(Observable.concat(
                DataObservables.getStockIndexList(1),
                DataObservables.getStockIndexList(2),
                DataObservables.getStockIndexList(3)).first()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StockIndexObserver(this))
        );
    }
    protected void refreshStockData(){
        // A refresh asks only source 3, debounced like the tab refresh; StockIndexRefreshObserver
        // also ends the pull animation.
        dataSubscription.add(DataObservables.getStockIndexList(3)
                .debounce(DATA_REQUEST_DEBOUNCE_TIME, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StockIndexRefreshObserver(this)));
    }

    private void showStockIndex(StockIndexListBean bean){
        // A null bean, which StockIndexObserver passes on error, leaves the header unchanged.
        if (bean != null) {
            stockIndexHeader.bind(bean);
        }
    }

    @Override
    protected void updateFpListData(FpTabDataBean fpTabData, boolean isError) {
        ArrayList<DisplayItem> items = new ArrayList<DisplayItem>();
        if (fpTabData != null) {
            ArrayList<FpClassifyBean> fpClassifies = fpTabData.getClassifies();
            if (fpClassifies != null && fpClassifies.size() > 0) {
                items.addAll(onConvertRawDataToDisplayItems(fpClassifies));
                if (items.size()>0 && !TextUtils.isEmpty(fpTabData.getDesc())) {
                    items.add(new DisplayItem(10000, fpTabData.getDesc()));
                }
            } else {
                items.add(new DisplayItem(400, null));
            }
        } else {
            items.add(new DisplayItem(400, null));
        }
        fpAdapter.setItems(items);
    }

    @Override
    protected ArrayList<DisplayItem> onConvertRawDataToDisplayItems(ArrayList<FpClassifyBean> fpClassifies) {
        ArrayList<DisplayItem> items = new ArrayList<>();

        int classifyCount = fpClassifies.size();
        for (int i = 0; i < classifyCount; i++) {
            FpClassifyBean classify = fpClassifies.get(i);

            if (i != 0) {
                items.add(new DisplayItem(600, null));
            }
            items.add(new DisplayItem(100, classify));
            ArrayList<FpItemBean> products = classify.getProducts();
            // A group whose product list is null still gets its header row.
            int productsCount = (products != null) ? products.size() : 0;

            for (int j = 0; j < productsCount; j++) {
                FpItemBean product = products.get(j);
                items.add(new DisplayItem(product.getType(), product));

                if (j < productsCount - 1) {
                    items.add(new DisplayItem(700, null));
                }
            }
        }
        return items;
    }

    @Override
    protected FpListFragment.FpListAdapter onCreateFpListAdapter() {
        return new FundListAdapter(this);
    }

    /**
     * Gives the manager the fragment's one announceView instead of building a new view.
     */
    static class AnnounceViewCreator implements AnnounceViewManager.IAnnounceViewCreator {
        final FundListFragment fragment;

        AnnounceViewCreator(FundListFragment fundListFragment) {
            fragment = fundListFragment;
        }

        @Override
        public AnnounceView createView() {
            return fragment.announceView;
        }
    }

    static class AnnounceAddListener implements AnnounceViewManager.OnAnnounceViewAddListener {
        final FundListFragment fragment;

        AnnounceAddListener(FundListFragment fundListFragment) {
            fragment = fundListFragment;
        }

        @Override
        public void onAnnounceViewAdded() {
            // ListView shows headers in the order they were added, so the stock header is removed
            // and added back to place the announcement above it.
            fragment.fpListView.removeHeaderView(fragment.stockIndexHeader);
            fragment.fpListView.addHeaderView(fragment.announceView);
            fragment.fpListView.addHeaderView(fragment.stockIndexHeader);
        }
    }

    static class AnnounceRemoveListener implements AnnounceViewManager.OnAnnounceViewRemoveListener {
        final FundListFragment fragment;

        AnnounceRemoveListener(FundListFragment fundListFragment) {
            fragment = fundListFragment;
        }

        @Override
        public void onAnnounceViewRemoved() {
            // Only the announcement is removed; the stock header stays.
            fragment.fpListView.removeHeaderView(fragment.announceView);
        }
    }

    static class StockIndexObserver implements Observer<StockIndexListBean> {
        final FundListFragment fragment;

        StockIndexObserver(FundListFragment fundListFragment) {
            fragment = fundListFragment;
        }

        @Override
        public void onNext(StockIndexListBean bean) {
            this.handleStockIndex(bean);
        }

        @Override
        public void onCompleted() {
            SDKLog.debug("FundFragment", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            // Passing null keeps whatever the header last showed.
            FundListFragment.accessShowStockIndex(this.fragment, null);
            SDKLog.e("FundFragment", "onError: " + e);
        }

        public void handleStockIndex(StockIndexListBean bean) {
            SDKLog.debug("FundFragment", "onNext:  type: " + bean.getDataType() + " " + bean);
            FundListFragment.accessShowStockIndex(this.fragment, bean);
        }
    }

    /**
     * Besides updating the header, it ends the pull animation. Whichever of this and the list
     * refresh finishes first stops the animation, and the later call does nothing.
     */
    static class StockIndexRefreshObserver implements Observer<StockIndexListBean> {
        final FundListFragment fragment;

        StockIndexRefreshObserver(FundListFragment fundListFragment) {
            fragment = fundListFragment;
        }

        @Override
        public void onNext(StockIndexListBean bean) {
            this.handleStockIndex(bean);
        }

        @Override
        public void onCompleted() {
            SDKLog.debug("FpListFragment", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            fragment.stopRefreshLoading();
            SDKLog.e("FpListFragment", "onError: " + e);
        }

        public void handleStockIndex(StockIndexListBean bean) {
            SDKLog.debug("FpListFragment", "onNext:  type: " + bean.getDataType() + " " + bean);
            fragment.stopRefreshLoading();
            FundListFragment.accessShowStockIndex(this.fragment, bean);
        }
    }

    public static class FundListAdapter extends FpListFragment.FpListAdapter {
      final FundListFragment fundListFragment;

      public FundListAdapter(FundListFragment fragment) {
        super(fragment);
        fundListFragment = fragment;
      }

      @Override
      protected View createDefaultView(int viewType, View view, ViewGroup parent, DisplayItem item) {
        // Only the 10000 description row gets the mark layout; every other type passed here is
        // drawn as a fund row.
        switch (viewType) {

          case 10000:
            view = createMarkView(view, parent, item);
            break;
          default:
            view = createFundView(view, parent, item);
        }

        return view;
      }

      protected View createFundView(View view, ViewGroup parent, DisplayItem item) {
        // A recycled FpFundView is rebound and reused; otherwise a new one is built.
        if ((view instanceof FpFundView)) {
          view = ((FpFundView)view).bind(item);
          return view;
        }
        return new FpFundView(parent).bind(item);
      }

      protected View createMarkView(View view, ViewGroup parent, DisplayItem item) {
        // Inflates a new row each time; the item data must be the String that updateFpListData
        // stored.
        BaseAdapterHelper helper = new BaseAdapterHelper(parent.getContext(), parent, R.layout.fin_sdk_fund_mark_item);
        return helper.setText2(R.id.tvFundMark, (String)item.getData()).getView();
      }
    }
}
