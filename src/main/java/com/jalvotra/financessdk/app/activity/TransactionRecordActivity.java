/*
 * Lists the user's transaction records page by page in a list with a load-more footer. loadTrades
 * asks the remote service for the page in currentPage. A cached copy, if one is delivered,
 * replaces the list, the first network page replaces it again, and later pages are appended. Each
 * response sets hasNextPage and either advances currentPage or tells the container there is
 * nothing more to load. The adapter flattens each group of trades into a title row plus one row
 * per trade, and shows a single placeholder row when there is nothing to list.
 */
package com.jalvotra.financessdk.app.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.SDKGlobalConfig;
import com.jalvotra.financessdk.app.fragment.BaseActivity;
import com.jalvotra.financessdk.service.CacheResponseHandle;
import com.jalvotra.financessdk.utils.BaseAdapterHelper;
import com.jalvotra.financessdk.widget.loadmore.LoadMoreContainer;
import com.jalvotra.financessdk.widget.loadmore.LoadMoreHandler;
import com.jalvotra.financessdk.widget.loadmore.LoadMoreListViewContainer;
import com.lanrovan.finance.positiontrades.models.PositionTrade;
import com.lanrovan.finance.positiontrades.models.TradeItem;
import com.lanrovan.finance.positiontrades.models.TradesListInfo;
import com.lanrovan.idl.service.ResultError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class TransactionRecordActivity extends BaseActivity implements View.OnClickListener {

    private ListView listView;
    LoadMoreListViewContainer loadMoreContainer;
    ListViewAdapter adapter;
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Page number for the next request; it starts at 1 and is incremented only after a response
     * says another page exists.
     */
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
        // Built with no data, so the list starts with the empty placeholder row until the first
        // load arrives.
        adapter = new ListViewAdapter(this, this, null);
        listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(adapter);
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // loadTrades is posted to the main looper so it runs on the UI thread.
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
                        // Each callback checks isFinishing so that no UI is touched once the
                        // screen starts closing.
                        if (!isFinishing()) {
                            adapter.updateItems(data, true);
                        }
                    }

                    @Override
                    public void onResult(TradesListInfo data) {
                        if (!isFinishing()) {
                            hasNextPage.set(data.hasNextPage);
                            // Example: the page 1 result replaces all rows, including cached ones,
                            // and page 2 appends. If page 1 reports hasNextPage=true, currentPage
                            // becomes 2 and the next load-more asks for page 2.
                            adapter.updateItems(data, currentPage == 1);
                            if (!hasNextPage.get()) {
                                // The no-more-data toast is shown only when the last page is not
                                // the first one.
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
                            // Reports the failure to the load-more footer; currentPage is
                            // unchanged, so the next load-more asks for the same page again.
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

    /**
     * Maps the trade's icon code to a drawable: 1 is buy, 2 is redeem, 0 is bonus, and any other
     * value gets the default icon. The adapter calls it through its activity reference.
     */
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

    /**
     * Turns TradesListInfo into a flat list of typed rows and picks a layout for each row type.
     */
    static class ListViewAdapter extends BaseAdapter {

    	private List<TradePositionItem> items = new ArrayList<TradePositionItem>();
    	private Context context;
        /**
         * The constructor call in this file passes the activity as both arguments, so this is also
         * the Context.
         */
        final TransactionRecordActivity activity;

    	public ListViewAdapter(TransactionRecordActivity activity1, Context context, TradesListInfo data) {
            activity = activity1;
    		this.context = context;
    		updateItems(data, true);
    	}

    	/**
    	 * needCleanItems drops the current rows first. If data has no groups, the placeholder row
    	 * is added only when the list ends up empty, so an empty later page leaves the existing
    	 * rows untouched.
    	 */
    	public void updateItems(TradesListInfo data, boolean needCleanItems) {
    		if (needCleanItems) {
    			items.clear();
    		}

    		if (data == null || data.positionTrades == null || data.positionTrades.size() == 0) {
    			if (items.size() == 0) {
                    TradePositionItem tradePositionItem = new TradePositionItem(activity);
                    tradePositionItem.type = 3;
    				items.add(tradePositionItem);
    				notifyDataSetChanged();
    			}
    			return;
    		}
    		for (PositionTrade positionTrade : data.positionTrades) {
    			if (!TextUtils.isEmpty(positionTrade.title)) {
                    TradePositionItem tradePositionItem = new TradePositionItem(activity);
                    tradePositionItem.title = positionTrade.title;
                    tradePositionItem.type = 0;
    				items.add(tradePositionItem);
    			}
    			// A group with a null trade list contributes only its title row.
    			if (positionTrade.trades == null) {
    				continue;
    			}
    			int size = positionTrade.trades.size();
    			for (int i = 0; i < size; i++) {
                    TradePositionItem tradePositionItem = new TradePositionItem(activity);
                    tradePositionItem.trade = positionTrade.trades.get(i);
                    // The last trade of each group gets type 2, which hides the half divider in
                    // getView; earlier trades get type 1 and show it. Example: a group of 3 trades
                    // gives rows 1, 1, 2, and a group of one gives a single 2.
                    tradePositionItem.type = (i == positionTrade.trades.size() - 1) ? TradePositionItem.ROW_TYPE_TRADE_2
    						: TradePositionItem.ROW_TYPE_TRADE_1;
    				items.add(tradePositionItem);
    			}
    		}
    		notifyDataSetChanged();
    	}

    	@Override
    	public int getCount() {
    		return items.size();
    	}

    	@Override
    	public Object getItem(int i) {
    		return items.get(i);
    	}

    	@Override
    	public long getItemId(int i) {
    		return i;
    	}

    	@Override
    	public View getView(int i, View view, ViewGroup viewGroup) {
    		final TradePositionItem item = items.get(i);
    		BaseAdapterHelper helper;
    		// Row types are 0 for a title, 3 for the placeholder, and 1 and 2 for trade rows,
    		// which differ only in the divider.
    		if (item.type == TradePositionItem.ROW_TYPE_TITLE) {
                helper = new BaseAdapterHelper(context, viewGroup, R.layout.fin_sdk_product_list_title, i)
                        .setText2(R.id.tvTitleName, item.title);
            } else if(item.type == TradePositionItem.ROW_TYPE_NULL){
                helper = new BaseAdapterHelper(context, viewGroup, R.layout.fin_sdk_transaction_record_empty_position, i);
            }else {
    			TradeItem trade = item.trade;
    			// Color.parseColor throws IllegalArgumentException if trade.color is not a color
    			// string such as "#RRGGBB", so every trade must carry a valid color.
    			helper = new BaseAdapterHelper(context, viewGroup, R.layout.fin_sdk_transaction_record_listview_item, i)
                        .setText2(R.id.tvProductName, trade.productName)
                        .setText2(R.id.amountValue, trade.amountValue)
                        .setText2(R.id.operationDesc, trade.operationDesc)
                        .setText2(R.id.operationStatus, trade.operationStatus)
                        .setTextColor2(R.id.operationStatus, Color.parseColor(trade.color));
    			((TextView) helper.getView(R.id.operationDesc)).setCompoundDrawablesWithIntrinsicBounds(activity.getIconResId(trade), 0,
    					0, 0);
                helper.getView(R.id.halfDivider).setVisibility(item.type == TradePositionItem.ROW_TYPE_TRADE_1 ? View.VISIBLE : View.GONE);
            }
    		return helper.getView();
    	}

    }

    /**
     * One adapter row: it holds a title for type 0, a trade for types 1 and 2, and neither for the
     * type 3 placeholder.
     */
    static class TradePositionItem {
        static final int ROW_TYPE_NULL = 3;
        static final int ROW_TYPE_TITLE = 0;
        static final int ROW_TYPE_TRADE_1 = 1;
        static final int ROW_TYPE_TRADE_2 = 2;
        String title;
        TradeItem trade;
        int type;
        final TransactionRecordActivity activity;
    
        TradePositionItem(TransactionRecordActivity transactionRecordActivity) {
            activity = transactionRecordActivity;
        }
    }
}
