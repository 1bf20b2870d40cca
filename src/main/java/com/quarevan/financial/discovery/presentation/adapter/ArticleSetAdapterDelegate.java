/*
 * Adapter delegate for view type 2 that shows the article set as a horizontal DiscoveryTagView. On
 * each bind it restores the checked tag from ArticleSetVM.moduleCount and the scroll offset from
 * DiscoveryFragment.tagScrollX. Tag taps go to the contract view's onTagSelected, and each scroll
 * change is written back to tagScrollX. Because both values are static, they outlive any one
 * holder, so a rebound or recycled tag bar comes back where the user left it.
 */
package com.quarevan.financial.discovery.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarevan.financial.R;
import com.quarevan.financial.discovery.presentation.ContractDiscovery;
import com.quarevan.financial.discovery.presentation.DiscoveryFragment;
import com.quarevan.financial.discovery.presentation.viewmodel.ArticleSetVM;
import com.quarevan.financial.widget.DiscoveryTagView;
import com.quarevan.financial.widget.ObservableHorizontalScrollView;
import com.lanrovan.android.financelib.ui.AdapterDelegate;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.List;

/**
 * @description: article set of discovery adapter delegate impl
 */

public class ArticleSetAdapterDelegate implements AdapterDelegate {
    private ContractDiscovery.View view;
    private LayoutInflater inflater;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.discovery_tag_view_item, parent, false);
        return new ArticleSetViewHolder(view);
    }

    public ArticleSetAdapterDelegate(ContractDiscovery.View view) {
        this.view = view;
        // The view must return an activity when the delegate is built, or this throws
        // NullPointerException.
        inflater = view.getActivity().getLayoutInflater();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, ViewModel viewModel, List payloads) {
        bindArticleSet(((ArticleSetViewHolder) holder), (ArticleSetVM) viewModel, payloads);
    }

    public void bindArticleSet(ArticleSetViewHolder holder, ArticleSetVM vm, List<Object> payloads) {
        holder.tagView.bindData(vm);
        // The checked index is the static moduleCount, which the presenter and the article
        // delegate also read.
        holder.tagView.setCheckedPosition(ArticleSetVM.moduleCount);
        // Restores the offset saved by the scroll listener below, and keeps the vertical offset at
        // 0.
        holder.tagView.scrollTo(DiscoveryFragment.tagScrollX,0);

        holder.tagView.setOnItemClickListener(new DiscoveryTagView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String tagName) {
                // The tag's position and name reach the view as category and tagName.
                view.onTagSelected(position, tagName);
            }
        });

        // remember the horizontal scroll offset of the tag bar
        holder.tagView.setOnScollChangedListener(new ObservableHorizontalScrollView.OnScollChangedListener(){
            @Override
            public void onScrollChanged(ObservableHorizontalScrollView sender, int l, int t, int oldl, int oldt) {
                DiscoveryFragment.tagScrollX = sender.getScrollX();
            }
        });
    }

    @Override
    public int viewType() {
        return 2;
    }

    public static class ArticleSetViewHolder extends RecyclerView.ViewHolder {
        public DiscoveryTagView tagView;

        public ArticleSetViewHolder(View view) {
            super(view);
            // Throws ClassCastException unless the layout's root is a DiscoveryTagView.
            this.tagView = (DiscoveryTagView) view;
        }
    }

}
