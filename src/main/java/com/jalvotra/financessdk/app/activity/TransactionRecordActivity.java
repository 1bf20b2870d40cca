package com.jalvotra.financessdk.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.SDKGlobalConfig;
import com.jalvotra.financessdk.app.fragment.BaseActivity;
import com.jalvotra.financessdk.service.CacheResponseHandle;
import com.jalvotra.financessdk.widget.loadmore.LoadMoreContainer;
import com.jalvotra.financessdk.widget.loadmore.LoadMoreHandler;
import com.jalvotra.financessdk.widget.loadmore.LoadMoreListViewContainer;
import com.lanrovan.finance.positiontrades.models.TradeItem;
import com.lanrovan.finance.positiontrades.models.TradesListInfo;
import com.lanrovan.idl.service.ResultError;

import java.util.concurrent.atomic.AtomicBoolean;

public class TransactionRecordActivity extends BaseActivity implements View.OnClickListener {

    private ListView listView;
    LoadMoreListViewContainer loadMoreContainer;
    TransactionRecordActivity$ListViewAdapter adapter;
    Handler handler = new Handler(Looper.getMainLooper());
    int currentPage = 1;
    AtomicBoolean hasNextPage = new AtomicBoolean(true);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fin_sdk_transaction_record_activity);
        initViews();
        loadTrades();
    }

    private void initViews() {
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.loadMorelistviewContainer);
        loadMoreContainer.initDefaultFooter();
        adapter = new TransactionRecordActivity$ListViewAdapter(this, this, null);
        listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(adapter);
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadTrades();
                    }
                });
            }
        });
    }

    final void loadTrades() {
        SDKGlobalConfig.getRemoteService().getTradesList(currentPage,
                new CacheResponseHandle<TradesListInfo>() {
                    @Override
                    public void onCacheLoaded(TradesListInfo data) {
                        if (!isFinishing()) {
                            adapter.updateItems(data, true);
                        }
                    }

                    @Override
                    public void onResult(TradesListInfo data) {
                        if (!isFinishing()) {
                            hasNextPage.set(data.hasNextPage);
                            adapter.updateItems(data, currentPage == 1);
                            if (!hasNextPage.get()) {
                                if(currentPage != 1){
                                    JalvotraFundEnv.getUserToast().show(getString(R.string.fin_sdk_txtHaveNoMoreData));
                                }
                                loadMoreContainer.loadMoreFinish(false, false);
                            } else {
                                currentPage++;
                                loadMoreContainer.loadMoreFinish(false, true);
                            }
                        }
                    }

                    @Override
                    public void onError(ResultError errorModel, Throwable ex) {
                        if (!isFinishing()) {
                            super.onError(errorModel, ex);
                            loadMoreContainer.loadMoreError(-1, "");
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vLeft) {
            finish();
        }
    }

    final int getIconResId(TradeItem tradeItem) {
        int iconRedId;
        switch (tradeItem.icon) {
            case 1:
                iconRedId = R.drawable.fin_sdk_icon_buy;
                break;
            case 2:
                iconRedId = R.drawable.fin_sdk_icon_redeem;
                break;
            case 0:
                iconRedId = R.drawable.fin_sdk_icon_bonus;
                break;
            default:
                iconRedId = R.drawable.fin_sdk_icon_default;
                break;
        }
        return iconRedId;
    }
}
