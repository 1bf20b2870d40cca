package com.lanrovan.android.creditguardsdk.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanrovan.android.creditguardsdk.utils.StorageUtils;
import com.lanrovan.creditguard.protocol.vo.TradeDetail;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

class CgTradeDetailActivity$DetailAdapter
extends BaseAdapter
{
	final CgTradeDetailActivity activity;
	private List<TradeDetail> details = new ArrayList();
	private LayoutInflater inflater;

	public CgTradeDetailActivity$DetailAdapter(CgTradeDetailActivity activity, LayoutInflater inflater)
	{
		this.activity = activity;
		this.inflater = inflater;
	}

	/**
	 * Returns the live list, not a copy; cacheResult stores it as is.
	 */
	public List<TradeDetail> getDetails()
	{
		return this.details;
	}

	public void updateDetails(List<TradeDetail> source)
	{
		// Empty input never clears rows already shown; the empty view appears only if the adapter
		// also holds nothing.
		if (StorageUtils.isEmpty(source)) {
			if (isEmpty()) {
				// 0 is View.VISIBLE and 8 is View.GONE.
				this.activity.emptyView.setVisibility(0);
			}
			return;
		}
		this.activity.emptyView.setVisibility(8);
		// Rows are appended to what is shown, not replaced, then the whole list is re-sorted
		// newest first.
		this.details.addAll(source);
		Collections.sort(this.details, new CgTradeDetailActivity$TradeDetailComparator());
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return StorageUtils.sizeOf((Collection) this.details);
	}

	@Override
	public Object getItem(int position)
	{
		return getDetail(position);
	}

	public TradeDetail getDetail(int position)
	{
		return StorageUtils.getOrNull(this.details, position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup)
	{
		CgTradeDetailActivity$TradeDetailHolder holder = null;
		// Each recycled row keeps its holder in the view tag, so lookups run once per row view.
		if (convertView == null)
		{
			holder = new CgTradeDetailActivity$TradeDetailHolder(this.activity);
			convertView = holder.createView(this.inflater);
			convertView.setTag(holder);
		}
		else
		{
			holder = (CgTradeDetailActivity$TradeDetailHolder)convertView.getTag();
		}
		holder.bind(getDetail(position));

		return convertView;
	}

	public void clear()
	{
		if (this.details != null) {
			this.details.clear();
		}
	}
}
