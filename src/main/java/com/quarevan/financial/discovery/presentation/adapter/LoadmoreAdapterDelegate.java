/*
 * Supplies the row for view type 10, a loading-more layout inflated with the given Activity's
 * inflater. Binding does nothing, so the row is static.
 */
package com.quarevan.financial.discovery.presentation.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarevan.financial.R;
import com.lanrovan.android.financelib.ui.AdapterDelegate;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.List;

public class LoadmoreAdapterDelegate implements AdapterDelegate {
    private LayoutInflater inflater;

    /**
     * The inflater is taken once from the Activity passed in, so every holder is inflated with it
     * and not with the parent's context.
     */
    public LoadmoreAdapterDelegate(Activity activity) {
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int viewType() {
        return 10;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.discovery_loading_more_holder_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, ViewModel data, List payloads) {

    }

    static class VH extends RecyclerView.ViewHolder {
        public VH(View itemView) {
            super(itemView);
        }
    }
}
