package com.finance.shelf.presentation.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.finance.shelf.presentation.viewmodel.BannerItemVM;
import com.finance.shelf.presentation.viewmodel.BannerVM;
import com.finance.shelf.presentation.viewmodel.ShelfVM;
import com.finance.shelf.presentation.widget.convenientbanner.BannerImageHolder;
import com.mironia.R;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner pages at the top of the shelf, one BannerImageHolder each.
 */
public class BannerAdapterDelegate implements AdapterDelegate<BannerItemVM, RecyclerView.ViewHolder> {
    private final Activity activity;

    public BannerAdapterDelegate(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int viewType() {
        return ShelfVM.TYPE_BANNER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(activity.getLayoutInflater().inflate(R.layout.sdk_finance_shelf_item_banner, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, BannerItemVM item, List<Object> payloads) {
        ViewPager pager = (ViewPager) holder.itemView.findViewById(R.id.sdk_finance_shelf_banner_pager);
        final List<BannerVM> pages = new ArrayList<>(item.items);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                BannerImageHolder page = new BannerImageHolder();
                View view = page.createView(container.getContext());
                page.updateView(container.getContext(), position, pages.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }
}
