/*
 * Renders a section header row of view type 5, the same type SectionItemVM reports, by writing the
 * model's title into one TextView. The inflater is created from the first parent's context and
 * reused for later holders. onBindViewHolder casts the model to SectionItemVM, so only that class
 * can be bound to this type.
 */
package com.quarevan.financial.discovery.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarevan.financial.R;
import com.quarevan.financial.discovery.presentation.viewmodel.SectionItemVM;
import com.lanrovan.android.financelib.ui.AdapterDelegate;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.List;

public class SectionAdapterDelegate implements AdapterDelegate {
    private LayoutInflater inflater;

    @Override
    public int viewType() {
        return 5;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new VH(inflater.inflate(R.layout.item_discovery_section, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, ViewModel data, List payloads) {
        bind((VH) holder, (SectionItemVM) data, payloads);
    }

    /**
     * Only the title is shown; the model's order value is not used here.
     */
    public void bind(VH holder, SectionItemVM vm, List<Object> payloads) {
        holder.title.setText(vm.title);
    }

    static class VH extends RecyclerView.ViewHolder {
        private TextView title;

        public VH(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tvTitleName);
        }
    }
}
