package com.lanrovan.android.creditguardsdk.activity;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.utils.DateTime;
import com.lanrovan.android.creditguardsdk.utils.NumberUtils;
import com.lanrovan.android.creditguardsdk.utils.StorageUtils;
import com.lanrovan.creditguard.protocol.vo.TradeDetail;

import java.util.Date;

/**
 * Holds the three text views of one row so that recycled rows can be rebound without new lookups.
 */
class CgTradeDetailActivity$TradeDetailHolder
{
	private TextView statusView;
	private TextView descView;
	private TextView sumView;
	final CgTradeDetailActivity activity;

	CgTradeDetailActivity$TradeDetailHolder(CgTradeDetailActivity activity)
	{
		this.activity = activity;
	}

	public View createView(LayoutInflater inflater)
	{
		View view = inflater.inflate(R.layout.cg_item_trade_detail, null);

		this.statusView = (TextView)view.findViewById(R.id.tvDetailStatus);
		this.descView = (TextView)view.findViewById(R.id.tvDescAndTime);
		this.sumView = (TextView)view.findViewById(R.id.tvDetailSum);

		return view;
	}

	/**
	 * 0 gives green, 2 gives red, and 1 or any other value gives gray.
	 */
	private int getStatusColor(int startNo)
	{
		Resources res = this.activity.getResources();

		int color = res.getColor(R.color.cg_txt_gray);
		if (startNo == 0) {
			color = res.getColor(R.color.cg_txt_green);
		} else if (startNo == 1) {
			color = res.getColor(R.color.cg_txt_gray);
		} else if (startNo == 2) {
			color = res.getColor(R.color.cg_txt_red);
		}
		return color;
	}

	public void bind(TradeDetail detail)
	{
		if (detail == null) {
			return;
		}
		// status indexes the string array that assetType selects; the color uses status alone,
		// whatever the type.
		int status = detail.assetStatus;
		int assetType = detail.assetType;

		String statusText;
		if (assetType == 0) {
			statusText = StorageUtils.getStringArrayItem(R.array.cg_charge_status, status, null);
		} else if (assetType == 1) {
			statusText = StorageUtils.getStringArrayItem(R.array.cg_withdraw_deposit_status, status, null);
		} else if (assetType == 2) {
			statusText = StorageUtils.getStringArrayItem(R.array.cg_repay_status, status, null);
		} else {
			// Any assetType other than 0, 1 or 2 shows this text, but its color still follows
			// status.
			statusText = this.activity.getString(R.string.cg_number_unknown);
		}
		this.statusView.setText(statusText);
		this.statusView.setTextColor(getStatusColor(status));

		// A non-empty desc gets its own line above the time.
		String descText = TextUtils.isEmpty(detail.desc) ? "" : detail.desc + "\n";
		// tradeTime is taken as seconds and scaled to the milliseconds Date expects: 60 becomes
		// 60000, one minute after the epoch.
		descText = descText + DateTime.formatDate("yy-MM-dd HH:mm:ss", new Date(detail.tradeTime.longValue() * 1000L));
		this.descView.setText(descText);
		this.sumView.setText(NumberUtils.formatCents(detail.tradeMoney));
	}
}
