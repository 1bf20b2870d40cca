package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.finance.asset.presentation.viewmodel.BaseItemVM;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.android.financelib.ui.AdapterDelegate;
import com.lanrovan.android.financelib.ui.ViewModel;
import com.sdkfinanceasset.R;

import java.util.List;

/**
 * A row of the asset list: title and main value; a tap opens the row's link and tracks it. Rows
 * with more parts extend bindItem and trackItem.
 */
public abstract class BaseItemAdapterDelegate implements AdapterDelegate {
    protected final Activity activity;
    protected final LayoutInflater inflater;

    public BaseItemAdapterDelegate(Activity activity) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, ViewModel vm, List payloads) {
        bindItem((VH) vh, (BaseItemVM) vm, payloads);
    }

    public void bindItem(VH vh, final BaseItemVM vm, List payloads) {
        vh.titleText.setText(vm.title);
        vh.valueText.setText(vm.getMainValue());
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FinanceLink.open(activity, vm.url);
                trackItem(vm);
            }
        });
    }

    protected void trackItem(BaseItemVM vm) {
    }

    public static class VH extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView valueText;
        public final TextView diffText;
        public final TextView subTopText;
        public final TextView subBottomText;

        public VH(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.sdk_finance_asset_item_title);
            valueText = (TextView) itemView.findViewById(R.id.sdk_finance_asset_item_value);
            diffText = (TextView) itemView.findViewById(R.id.sdk_finance_asset_item_diff);
            subTopText = (TextView) itemView.findViewById(R.id.sdk_finance_asset_item_sub_top);
            subBottomText = (TextView) itemView.findViewById(R.id.sdk_finance_asset_item_sub_bottom);
        }
    }
}
