package com.finance.shelf.presentation.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.finance.shelf.data.entity.GalleryListBean;
import com.finance.shelf.presentation.viewmodel.GalleryItemVM;
import com.finance.shelf.presentation.viewmodel.ShelfVM;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.List;

/**
 * The gallery cards, side by side and scrolled sideways; a card opens its link.
 */
public class GalleryAdapterDelegate implements AdapterDelegate<GalleryItemVM, RecyclerView.ViewHolder> {
    private final Activity activity;

    public GalleryAdapterDelegate(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int viewType() {
        return ShelfVM.TYPE_GALLERY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        HorizontalScrollView scroll = new HorizontalScrollView(activity);
        scroll.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scroll.addView(new LinearLayout(activity));
        return new RecyclerView.ViewHolder(scroll) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, GalleryItemVM item, List<Object> payloads) {
        LinearLayout cards = (LinearLayout) ((ViewGroup) holder.itemView).getChildAt(0);
        cards.removeAllViews();
        for (final GalleryListBean.Gallery gallery : item.items) {
            TextView card = new TextView(activity);
            card.setText(gallery.desc == null ? gallery.title : gallery.title + "\n" + gallery.desc);
            card.setPadding(32, 24, 32, 24);
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FinanceLink.open(activity, gallery.linkUrl);
                }
            });
            cards.addView(card);
        }
    }
}
