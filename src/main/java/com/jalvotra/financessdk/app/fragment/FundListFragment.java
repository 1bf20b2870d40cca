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
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fund tab: adds a stock index header and an optional announcement header above the list, and
 * loads stock indices alongside the tab data.
 */
public class FundListFragment extends BannerFpListFragment {
    StockIndexHeaderView stockIndexHeader;
    AnnounceView announceView;
    private AnnounceViewManager announceViewManager = new AnnounceViewManager();

    // lets the stock index observers update the header
    static void access$5000(FundListFragment fragment, StockIndexListBean bean) {
        fragment.showStockIndex(bean);
    }

    @Override
    public View onSuperCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fin_sdk_fund_fragment,null);
    }

    @Override
    protected void onSetupListView(ListView listView) {
        super.onSetupListView(listView);

        // Runs before FpListFragment attaches the adapter, so the header views are in place first.
        if(fpListView!=null) {
            // Built up front, but only inserted into the list when the manager reports an
            // announcement.
            announceView = new AnnounceView(getContext());
            stockIndexHeader = new StockIndexHeaderView(getContext());
            fpListView.addHeaderView(stockIndexHeader);
            announceViewManager.setViewCreator(new FundListFragment$1(this));
            announceViewManager.setAddListener(new FundListFragment$2(this));
            announceViewManager.setRemoveListener(new FundListFragment$3(this));

        }
    }

    @Override
    protected void onInitDisplayData() {
        super.onInitDisplayData();
        // Shares dataSubscription, so onDestroyView cancels the announcement load as well.
        announceViewManager.loadAnnounce(getActivity(), dataSubscription, 2, fpListView);
        loadInitialData();
    }

    @Override
    protected void startRefreshDisplayData() {
        super.startRefreshDisplayData();
        announceViewManager.loadAnnounce(getActivity(), dataSubscription, 2, fpListView);
        refreshStockData();
    }

    protected void loadInitialData(){
        // Three stock index requests with arguments 1, 2 and 3; a refresh asks only for 3.
        dataSubscription.add(Observable.concat(
                DataObservables.getStockIndexList(1),
                DataObservables.getStockIndexList(2),
                DataObservables.getStockIndexList(3)).first()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FundListFragment$4(this))
        );
    }
    protected void refreshStockData(){
        dataSubscription.add(DataObservables.getStockIndexList(3)
                .debounce(DATA_REQUEST_DEBOUNCE_TIME, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FundListFragment$5(this)));
    }

    /**
     * A null bean, as sent on load errors, leaves the header unchanged.
     */
    private void showStockIndex(StockIndexListBean bean){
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
            // A classify with null products still shows its header row.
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
    protected FpListFragment$FpListAdapter onCreateFpListAdapter() {
        // FpListFragment.onViewCreated picks this up, so the fund adapter replaces the base one.
        return new FundListFragment$FundListAdapter(this);
    }
}
