/*
 * Adapter delegate for view type 1. It inflates an activity entrance layout whose root is a
 * DiscoveryActivityEntranceView and binds an ActivityVM to it. Payloads are ignored, so every bind
 * passes the whole view model to the view again.
 */
package com.quarevan.financial.discovery.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarevan.financial.R;
import com.quarevan.financial.discovery.presentation.viewmodel.ActivityVM;
import com.quarevan.financial.widget.DiscoveryActivityEntranceView;
import com.lanrovan.android.financelib.ui.AdapterDelegate;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.List;

/**
 * @description : adapter delegate for discovery activity entrance view
 */
public class ActivityAdapterDelegate implements AdapterDelegate {

    /**
     * Assigned from the parent's context when the first view holder is created, because
     * onCreateViewHolder inflates with it.
     */
    private LayoutInflater inflater;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Created from the first parent's context and reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.discovery_activity_entrance_item, parent, false);
        return new ActivityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, ViewModel viewModel, List payloads) {
        // These casts throw ClassCastException if the adapter passes a holder or view model of
        // another type.
        bindActivity((ActivityViewHolder) holder, (ActivityVM) viewModel, payloads);
    }

    public void bindActivity(ActivityViewHolder holder, ActivityVM viewModel, List<Object> payloads){
        holder.entranceView.bindData(viewModel);
    }

    @Override
    public int viewType() {
        // The other delegates here use types 2, 3, 7 and 9.
        return 1;
    }

    static class ActivityViewHolder extends RecyclerView.ViewHolder {
        private DiscoveryActivityEntranceView entranceView;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            // The cast requires the layout's root view to be a DiscoveryActivityEntranceView, and
            // throws ClassCastException otherwise.
            entranceView = (DiscoveryActivityEntranceView) itemView;
        }
    }
}
