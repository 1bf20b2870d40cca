package com.finance.shelf.presentation.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.finance.shelf.data.entity.FpItemBean;
import com.finance.shelf.presentation.viewmodel.BaseItemVM;
import com.mironia.R;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.List;

/**
 * A normal product row (type 1): title, three values with their descriptions; a tap opens the
 * product link. The other product rows extend it.
 */
public class BaseItemAdapterDelegate<T extends BaseItemVM> implements AdapterDelegate<T, BaseItemAdapterDelegate.VH> {
    protected final Activity activity;
    protected final LayoutInflater inflater;

    public BaseItemAdapterDelegate(Activity activity) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.sdk_finance_shelf_item_product, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, final T item, List<Object> payloads) {
        FpItemBean bean = item.bean;
        holder.title.setText(bean.getTitle());
        holder.value1.setText(bean.getText1());
        holder.desc1.setText(bean.getTag1());
        holder.value2.setText(bean.getText2());
        holder.desc2.setText(bean.getTag2());
        holder.value3.setText(bean.getText3());
        holder.desc3.setText(bean.getTag3());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FinanceLink.open(activity, item.bean.getUrl());
            }
        });
    }

    public static class VH extends RecyclerView.ViewHolder {
        public final TextView title, value1, desc1, value2, desc2, value3, desc3;

        public VH(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.sdk_finance_shelf_product_title);
            value1 = (TextView) itemView.findViewById(R.id.sdk_finance_shelf_product_value1);
            desc1 = (TextView) itemView.findViewById(R.id.sdk_finance_shelf_product_desc1);
            value2 = (TextView) itemView.findViewById(R.id.sdk_finance_shelf_product_value2);
            desc2 = (TextView) itemView.findViewById(R.id.sdk_finance_shelf_product_desc2);
            value3 = (TextView) itemView.findViewById(R.id.sdk_finance_shelf_product_value3);
            desc3 = (TextView) itemView.findViewById(R.id.sdk_finance_shelf_product_desc3);
        }
    }
}
