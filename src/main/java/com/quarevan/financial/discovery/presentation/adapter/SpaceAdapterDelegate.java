/*
 * Inflates a fixed spacer row of view type 6, and nothing is bound to it.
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

public class SpaceAdapterDelegate implements AdapterDelegate {
    private LayoutInflater inflater;

    @Override
    public int viewType() {
        return 6;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discovery_space, parent, false));
    }

    /**
     * No data reaches the spacer, so any model reporting type 6, such as a PlaceHolderVM built
     * with that type, can use it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, ViewModel data, List payloads) {
    }

    static class VH extends RecyclerView.ViewHolder {
        public VH(View itemView) {
            super(itemView);
        }
    }
}
