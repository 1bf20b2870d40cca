package com.finance.shelf.presentation.adapter;

import android.app.Activity;

import com.finance.shelf.presentation.viewmodel.BaseItemVM;

import java.util.List;

/**
 * A sold-out product (type 3), shown faded.
 */
public class SoldOutAdapterDelegate extends BaseItemAdapterDelegate<BaseItemVM> {
    public SoldOutAdapterDelegate(Activity activity) {
        super(activity);
    }

    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public void onBindViewHolder(VH holder, BaseItemVM item, List<Object> payloads) {
        super.onBindViewHolder(holder, item, payloads);
        holder.itemView.setAlpha(0.5f);
    }
}
