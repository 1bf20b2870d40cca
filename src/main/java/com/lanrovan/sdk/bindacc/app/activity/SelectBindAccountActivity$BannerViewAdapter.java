/*
 * Pager adapter for the marketing banners, in which each page object is a BannerViewHolder rather
 * than a view. instantiateItem asks the holder to inflate and load its image, each of which
 * happens once per holder, and then adds the holder's view to the pager. destroyItem only removes
 * that view, so a page that comes back later reuses the same view and image. setBanners swaps the
 * whole list and notifies the pager.
 */
package com.lanrovan.sdk.bindacc.app.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

class SelectBindAccountActivity$BannerViewAdapter extends PagerAdapter {
    private final List<SelectBindAccountActivity$BannerViewHolder> holders = new ArrayList();
    private final LayoutInflater inflater;
    final SelectBindAccountActivity activity;

    public SelectBindAccountActivity$BannerViewAdapter(SelectBindAccountActivity activity, Context context) {
        super();
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    public void setBanners(List<SelectBindAccountActivity$BannerViewHolder> banners) {
        this.holders.clear();
        if(banners != null) {
            this.holders.addAll(banners);
        }

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.holders.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches a page view to the holder that produced it, which PagerAdapter needs to tell
        // which child belongs to which page object.
        return object != null && object instanceof SelectBindAccountActivity$BannerViewHolder && view == ((SelectBindAccountActivity$BannerViewHolder)object).getView();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SelectBindAccountActivity$BannerViewHolder holder = this.holders.get(position);
        holder.inflate(this.inflater, container);
        holder.loadImage();
        container.addView(holder.getView());
        return holder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if(object != null && object instanceof SelectBindAccountActivity$BannerViewHolder) {
            container.removeView(((SelectBindAccountActivity$BannerViewHolder)object).getView());
        }

    }
}
