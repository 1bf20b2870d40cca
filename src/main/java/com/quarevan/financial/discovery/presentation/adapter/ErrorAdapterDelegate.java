/*
 * Supplies the row for view type 8, an error layout inflated with the given Activity's inflater.
 * Binding fills nothing, so the row looks the same whatever model it gets.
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

public class ErrorAdapterDelegate implements AdapterDelegate {
    private LayoutInflater inflater;

    public ErrorAdapterDelegate(Activity activity) {
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int viewType() {
        return 8;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.item_discovery_error, parent, false));
    }

    /**
     * Empty on purpose, because the layout takes no values from the model, so any ViewModel or
     * payload list is ignored.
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
