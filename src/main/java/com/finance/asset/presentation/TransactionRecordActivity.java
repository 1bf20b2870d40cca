package com.finance.asset.presentation;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.finance.asset.data.entity.TradeListBean;
import com.finance.asset.presentation.widget.loadmore.LoadMoreDefaultFooterView;
import com.finance.asset.presentation.widget.loadmore.LoadMoreListViewContainer;
import com.sdkfinanceasset.R;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.schedulers.Schedulers;
import unnamed.AssetListAdapter;
import unnamed.CompositeSubscription2;
import unnamed.LoadMoreHandlerImpl;
import unnamed.RequestUtils;
import unnamed.Schedulers2;
import unnamed.TaggedSubscriber;
import unnamed.WeChatShareHandler;

/**
 * All trade records, funds included, page by page with a load-more footer.
 */
public class TransactionRecordActivity extends FragmentActivity {
    public final CompositeSubscription2 subscriptions = new CompositeSubscription2();
    public LoadMoreListViewContainer loadMoreContainer;
    public AssetListAdapter adapter;
    public int page = 1;
    public final AtomicBoolean hasNextPage = new AtomicBoolean(true);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_finance_asset_activity_transaction_record);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.loadMorelistviewContainer);
        LoadMoreDefaultFooterView footerView = new LoadMoreDefaultFooterView(this);
        footerView.setVisibility(View.GONE);
        loadMoreContainer.setLoadMoreView(footerView);
        loadMoreContainer.setLoadMoreUIHandler(footerView);
        adapter = new AssetListAdapter(this, this);
        ((ListView) findViewById(R.id.listview)).setAdapter(adapter);
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandlerImpl(this, 0));
        loadTradeList();
    }

    /** Requests the current page; the answer arrives on the main thread. */
    public final void loadTradeList() {
        subscriptions.add(RequestUtils.sendRequest(TradeListBean.class,
                        WeChatShareHandler.buildUrl("/finance/app/tradeList.do?page=" + page))
                .subscribeOn(Schedulers.io()).observeOn(Schedulers2.mainThread())
                .subscribe(new TaggedSubscriber(this, 15)));
    }

    public void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
