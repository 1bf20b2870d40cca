/*
 * Shows a paged list of trade records in a ListView inside a load-more container. When the view is
 * created, a hidden default footer is installed as both the load-more view and its UI handler, an
 * AssetListAdapter is attached, a LoadMoreHandlerImpl is registered, and the current page is
 * requested. loadTradeList fetches a TradeListBean on the IO scheduler, delivers it on the main
 * thread to a TaggedSubscriber, and keeps the subscription in a CompositeSubscription2. That
 * container is replaced on each onCreateView and cancelled in onDestroy. Lifecycle and visibility
 * callbacks also forward to the Sensors Data FragmentTrackHelper.
 */
package com.finance.asset.presentation.record;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.finance.asset.data.entity.TradeListBean;
import com.finance.asset.presentation.widget.loadmore.LoadMoreDefaultFooterView;
import com.finance.asset.presentation.widget.loadmore.LoadMoreListViewContainer;
import com.sdkfinanceasset.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.schedulers.Schedulers;

import unnamed.AssetListAdapter;
import unnamed.CompositeSubscription2;
import unnamed.LoadMoreHandlerImpl;
import unnamed.RequestUtils;
import unnamed.Schedulers2;
import unnamed.TaggedSubscriber;
import unnamed.WeChatShareHandler;

public class FinanceRecordFragment extends Fragment {
    /**
     * Collects in-flight trade-list requests so they can be cancelled together. It must be
     * non-null before loadTradeList runs, and onCreateView guarantees that.
     */
    public CompositeSubscription2 subscriptions;
    public LoadMoreListViewContainer loadMoreContainer;
    public AssetListAdapter adapter;

    /**
     * The page number appended to the request URL. It starts at 1, so the first load asks for
     * page=1.
     */
    public int page = 1;
    public final AtomicBoolean hasNextPage = new AtomicBoolean(true);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cancels requests from a previous view before a fresh container replaces the field, so an
        // old response is not delivered to the new view.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        subscriptions = new CompositeSubscription2();
        return inflater.inflate(R.layout.sdk_finance_asset_fragment_finance_record, container, false);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadMoreContainer = (LoadMoreListViewContainer) view.findViewById(R.id.loadMorelistviewContainer);

        // use default UI handler and default footer view
        LoadMoreDefaultFooterView footerView = new LoadMoreDefaultFooterView(loadMoreContainer.getContext());
        // The footer starts hidden and is registered both as the load-more view and as the handler
        // that reacts to load-more state changes.
        footerView.setVisibility(View.GONE);
        loadMoreContainer.setLoadMoreView(footerView);
        loadMoreContainer.setLoadMoreUIHandler(footerView);

        adapter = new AssetListAdapter(this, getContext());

        ListView listView = (ListView) view.findViewById(R.id.listview);
        listView.setAdapter(adapter);

        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandlerImpl(this, 9));

        // Runs after the adapter and load-more handler are assigned, so both exist when the first
        // response is delivered on the main thread.
        loadTradeList();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public final void loadTradeList() {
        // With page 1 the path is "/finance/app/tradeList.do?excludeFund=true&page=1" before
        // WeChatShareHandler.buildUrl. The network work runs on Schedulers.io() and the result is
        // observed on the main thread. The returned subscription goes into subscriptions so that
        // onDestroy can cancel it.
        subscriptions.add(RequestUtils.sendRequest(TradeListBean.class, WeChatShareHandler.buildUrl("/finance/app/tradeList.do?excludeFund=true&page=" + page)).subscribeOn(
                Schedulers.io()
        ).observeOn(
                Schedulers2.mainThread()
        ).subscribe(
                new TaggedSubscriber(this, 7)
        ));
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment that is destroyed without onCreateView ever having
        // created its view.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
