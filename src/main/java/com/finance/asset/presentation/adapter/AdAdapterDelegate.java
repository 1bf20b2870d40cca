/*
 * Binds advertisement rows in the asset list. A row shows optional text and a label, and opens the
 * ad link when clicked. A close button removes the row through the contract view, tells the view
 * which banner was closed, and records a tracking event. Inflation and link opening both use the
 * activity supplied by the contract view.
 */
package com.finance.asset.presentation.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.finance.asset.presentation.main.ContractAsset;
import com.finance.asset.presentation.viewmodel.AdVM;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.android.financelib.ui.AdapterDelegate;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.HashMap;
import java.util.List;

public class AdAdapterDelegate implements AdapterDelegate {

	private final ContractAsset.View<?> contractView;

	public AdAdapterDelegate(ContractAsset.View<?> contractView) {
		this.contractView = contractView;
	}

	@Override
	public int viewType() {
		return 1200;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		return new ViewHolder(
				contractView.getActivity().getLayoutInflater().inflate(R.layout.sdk_finance_asset_item_ad, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder vh, ViewModel vm, List payloads) {
		// The casts assume that only AdVM items reach this view type. Any other ViewModel throws
		// ClassCastException here.
		bindAd((ViewHolder) vh, (AdVM) vm, payloads);
	}

	public void bindAd(final ViewHolder holder, final AdVM ad, List<Object> payloads) {
		if(ad == null){
			return;
		}

		// Empty text is shown as GONE rather than as a blank line, so the row collapses. The label
		// below follows the same rule.
		holder.text.setText(TextUtils.isEmpty(ad.getText()) ? "" : ad.getText());
		holder.text.setVisibility(TextUtils.isEmpty(ad.getText()) ? View.GONE : View.VISIBLE);

		holder.label.setText(TextUtils.isEmpty(ad.getLabel()) ? "" : ad.getLabel());
		holder.label.setVisibility(TextUtils.isEmpty(ad.getLabel()) ? View.GONE : View.VISIBLE);

		// The listener is cleared when there is no link, because a recycled holder would otherwise
		// keep the click action of an earlier ad.
		if(!TextUtils.isEmpty(ad.getLink())) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Links that FinanceLink cannot open are ignored, and the click is then not
					// tracked.
					if(FinanceLink.canOpen(ad.getLink())){
						FinanceLink.open(contractView.getActivity(), ad.getLink());
						HashMap<String, String> pm = new HashMap<>();
						pm.put("lc_banner_id", ad.getBannerId());
						SkylineHelper.track("finance_wcb_myassets_directionalad_click", pm);
					}
				}
			});
		} else {
			holder.itemView.setOnClickListener(null);
		}

		holder.close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read at click time, not at bind time, so it reflects any earlier
				// insertions or removals. The row is removed before closeAd is called with the
				// banner id.
				int pos = holder.getAdapterPosition();
				contractView.removeItem(pos);
				contractView.closeAd(ad.getBannerId());
				HashMap<String, String> pm = new HashMap<>();
				pm.put("lc_banner_id", ad.getBannerId());
				SkylineHelper.track("finance_wcb_myassets_closedirectionalad_click", pm);
			}
		});
	}

	public static class ViewHolder extends RecyclerView.ViewHolder{
		private TextView text;
		private TextView label;
		private View close;

		public ViewHolder(View itemView) {
			super(itemView);
			text = (TextView) itemView.findViewById(R.id.text);
			close = itemView.findViewById(R.id.close);
			label = (TextView) itemView.findViewById(R.id.label);
		}
	}
}
