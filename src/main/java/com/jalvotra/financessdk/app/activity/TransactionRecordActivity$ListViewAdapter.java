package com.jalvotra.financessdk.app.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.utils.BaseAdapterHelper;
import com.lanrovan.finance.positiontrades.models.PositionTrade;
import com.lanrovan.finance.positiontrades.models.TradeItem;
import com.lanrovan.finance.positiontrades.models.TradesListInfo;

import java.util.ArrayList;
import java.util.List;

class TransactionRecordActivity$ListViewAdapter extends BaseAdapter {

	private List<TransactionRecordActivity$TradePositionItem> items = new ArrayList<TransactionRecordActivity$TradePositionItem>();
	private Context context;
    final TransactionRecordActivity activity;

	public TransactionRecordActivity$ListViewAdapter(TransactionRecordActivity activity1, Context context, TradesListInfo data) {
        activity = activity1;
		this.context = context;
		updateItems(data, true);
	}

	public void updateItems(TradesListInfo data, boolean needCleanItems) {
		if (needCleanItems) {
			items.clear();
		}

		if (data == null || data.positionTrades == null || data.positionTrades.size() == 0) {
			if (items.size() == 0) {
                TransactionRecordActivity$TradePositionItem tradePositionItem = new TransactionRecordActivity$TradePositionItem(activity);
                tradePositionItem.type = 3;
				items.add(tradePositionItem);
				notifyDataSetChanged();
			}
			return;
		}
		for (PositionTrade positionTrade : data.positionTrades) {
			if (!TextUtils.isEmpty(positionTrade.title)) {
                TransactionRecordActivity$TradePositionItem tradePositionItem = new TransactionRecordActivity$TradePositionItem(activity);
                tradePositionItem.title = positionTrade.title;
                tradePositionItem.type = 0;
				items.add(tradePositionItem);
			}
			if (positionTrade.trades == null) {
				continue;
			}
			int size = positionTrade.trades.size();
			for (int i = 0; i < size; i++) {
                TransactionRecordActivity$TradePositionItem tradePositionItem = new TransactionRecordActivity$TradePositionItem(activity);
                tradePositionItem.trade = positionTrade.trades.get(i);
                tradePositionItem.type = (i == positionTrade.trades.size() - 1) ? TransactionRecordActivity$TradePositionItem.ROW_TYPE_TRADE_2
						: TransactionRecordActivity$TradePositionItem.ROW_TYPE_TRADE_1;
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
		final TransactionRecordActivity$TradePositionItem item = items.get(i);
		BaseAdapterHelper helper;
		if (item.type == TransactionRecordActivity$TradePositionItem.ROW_TYPE_TITLE) {
            helper = new BaseAdapterHelper(context, viewGroup, R.layout.fin_sdk_product_list_title, i)
                    .setText2(R.id.tvTitleName, item.title);
        } else if(item.type == TransactionRecordActivity$TradePositionItem.ROW_TYPE_NULL){
            helper = new BaseAdapterHelper(context, viewGroup, R.layout.fin_sdk_transaction_record_empty_position, i);
        }else {
			TradeItem trade = item.trade;
			helper = new BaseAdapterHelper(context, viewGroup, R.layout.fin_sdk_transaction_record_listview_item, i)
                    .setText2(R.id.tvProductName, trade.productName)
                    .setText2(R.id.amountValue, trade.amountValue)
                    .setText2(R.id.operationDesc, trade.operationDesc)
                    .setText2(R.id.operationStatus, trade.operationStatus)
                    .setTextColor2(R.id.operationStatus, Color.parseColor(trade.color));
			((TextView) helper.getView(R.id.operationDesc)).setCompoundDrawablesWithIntrinsicBounds(activity.getIconResId(trade), 0,
					0, 0);
            helper.getView(R.id.halfDivider).setVisibility(item.type == TransactionRecordActivity$TradePositionItem.ROW_TYPE_TRADE_1 ? View.VISIBLE : View.GONE);
        }
		return helper.getView();
	}

}
