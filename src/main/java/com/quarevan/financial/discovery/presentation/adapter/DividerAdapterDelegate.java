/*
 * Adapter delegate for view type 7 that inflates a fixed divider layout. Binding does nothing,
 * because the item has no data to show.
 */
package com.quarevan.financial.discovery.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarevan.financial.R;
import com.lanrovan.android.financelib.ui.AdapterDelegate;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.List;

/**
 * @description : adapter delegate for divider
 */
public class DividerAdapterDelegate implements AdapterDelegate {

    /**
     * Obtained from the parent's context in onCreateViewHolder.
     */
    private LayoutInflater inflater;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group) {
        // Created from the first group's context and reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(group.getContext());
        }
        View view = inflater.inflate(R.layout.item_discovery_divider, group, false);
        return new DividerViewHolder(view);
    }

    /**
     * The view model and payloads are ignored, so rebinding never changes the divider.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, ViewModel model, List list) {

    }

    @Override
    public int viewType() {
        return 7;
    }

    static class DividerViewHolder extends RecyclerView.ViewHolder {

        public DividerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
