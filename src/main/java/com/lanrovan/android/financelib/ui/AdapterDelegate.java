/*
 * Contract for one view type in MultiTypeAdapter: each delegate reports its view type, creates its
 * holders and binds items with payloads.
 */
package com.lanrovan.android.financelib.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface AdapterDelegate<M extends ViewModel, T extends RecyclerView.ViewHolder> {

    int viewType();

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(T holder, M item, List<Object> payloads);
}
