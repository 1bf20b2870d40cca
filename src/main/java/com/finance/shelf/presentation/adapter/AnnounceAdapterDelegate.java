package com.finance.shelf.presentation.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.finance.shelf.presentation.viewmodel.AnnounceItemVM;
import com.finance.shelf.presentation.viewmodel.ShelfVM;
import com.finance.shelf.presentation.widget.bulletin.AnnounceView;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.android.financelib.ui.AdapterDelegate;
import com.lanrovan.android.financelib.ui.MultiTypeAdapter;

import java.util.List;

/**
 * The announcement row: a tap opens its link, closing it removes the row. An announcement without
 * text shows nothing.
 */
public class AnnounceAdapterDelegate implements AdapterDelegate<AnnounceItemVM, RecyclerView.ViewHolder> {
    private final Activity activity;
    private final MultiTypeAdapter adapter;

    public AnnounceAdapterDelegate(Activity activity, MultiTypeAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public int viewType() {
        return ShelfVM.TYPE_ANNOUNCE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        AnnounceView view = new AnnounceView(activity);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final AnnounceItemVM item, List<Object> payloads) {
        AnnounceView view = (AnnounceView) holder.itemView;
        if (TextUtils.isEmpty(item.title)) {
            view.setVisibility(android.view.View.GONE);
            return;
        }
        view.show(item.title, item.canClose, item.level, new AnnounceView.MyNoticeListener() {
            @Override
            public void onCloseClick() {
                adapter.removeItem(item);
            }

            @Override
            public void onContentClick() {
                if (!TextUtils.isEmpty(item.url)) {
                    FinanceLink.open(activity, item.url);
                }
            }
        });
    }
}
