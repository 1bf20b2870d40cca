package com.lanrovan.android.creditguardsdk.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;

import com.android.volley.Request;
import com.jalvotra.point.page.PageName;
import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.network.CgTaskUtils;
import com.lanrovan.android.creditguardsdk.network.task.CacheManagerTask;
import com.lanrovan.android.creditguardsdk.utils.StorageUtils;
import com.lanrovan.creditguard.protocol.result.CreditGuardTradeDetailResult;

@PageName(name = "CgTradeDetailActivity")
public class CgTradeDetailActivity extends CgBaseActivity {

    private Request tradeRequest;
    private CgTradeDetailActivity$DetailAdapter detailAdapter;
    private View loadingView;

    ViewStub emptyView;

    /**
     * Layout must be set before createBaseLayout looks up views, and loadCache needs loadingView
     * from createBaseLayout, so these three steps keep this order.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        
        setContentView(R.layout.cg_act_trade_detail);
        createBaseLayout();
        loadCache();
    }

    /**
     * Must run before loadCache: the cache callback calls showTradeDetails, which uses
     * detailAdapter and emptyView.
     */
    void createBaseLayout() {
        loadingView = findViewById(R.id.pbLoading);
        emptyView = (ViewStub) findViewById(R.id.llTradeDetailEmpty);

        ListView detailListView = (ListView) findViewById(R.id.llTradeDetail);
        detailAdapter = new CgTradeDetailActivity$DetailAdapter(this, getLayoutInflater());
        detailListView.setAdapter(detailAdapter);
    }

    /**
     * Reads and cacheResult writes the same cache name, so a saved list is what the next start
     * shows first.
     */
    private void loadCache() {
        loadingView.setVisibility(View.VISIBLE);
        CacheManagerTask detailTask = new CacheManagerTask<>();
        detailTask.setReadType(CreditGuardTradeDetailResult.class);
        detailTask.setOnReadFinishListener(new CgTradeDetailActivity$1(this));
        detailTask.startLoad("cache_file_no_2");
    }

    // Shows the cached result and then asks the server, deferring both until the activity is resumed
    void handleResult(final boolean hideLoading, final CreditGuardTradeDetailResult result) {
        // Cache and network callbacks can arrive after the activity is gone; they are then
        // dropped.
        if (hasBeenDestroyed()) {
            return;
        }
        if (isResumedState()) {
            showTradeDetails(hideLoading, result);
            requestRemote();
        } else {
            runWhenResumed(new CgTradeDetailActivity$2(this, hideLoading, result));
        }
    }
    
    final void showTradeDetails(boolean hideLoading, CreditGuardTradeDetailResult result) {
        if (hideLoading) {
            loadingView.setVisibility(View.GONE);
        }
        // A null result passes a null list, which the adapter treats like an empty one.
        detailAdapter.updateDetails(result == null ? null : result.tradeDetail);
    }
    
    void cacheResult(CreditGuardTradeDetailResult result) {
        // Empty server lists are never cached, so an earlier cached list survives them.
        if (result == null || StorageUtils.isEmpty(result.tradeDetail)) {
            return;
        }
        // Replaces the fetched rows with the adapter's whole merged, sorted list, so the cache
        // holds what is on screen.
        result.tradeDetail = detailAdapter.getDetails();
        CacheManagerTask task = new CacheManagerTask<>();
        task.saveData(result);
        task.startLoad("cache_file_no_2");
    }
    
    final void requestRemote() {
        if(!CgTaskUtils.isRequestCanceled(tradeRequest))
        {
            tradeRequest = CgApplication.getRemoteClient().fetchTradeDetail(new CgTradeDetailActivity$GetCgTradeDetailHandle(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is set only once createBaseLayout has run.
        if (detailAdapter != null) {
            detailAdapter.clear();
        }
    }
}
