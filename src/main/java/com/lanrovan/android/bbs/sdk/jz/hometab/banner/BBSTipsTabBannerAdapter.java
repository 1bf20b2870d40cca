package com.lanrovan.android.bbs.sdk.jz.hometab.banner;

import android.view.ViewGroup;

import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSBannerData;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;
import com.lanrovan.android.bbs.sdk.hometab.BBSHomeTabTextHolder;

/** The "jz" home tab's banners, one row each while the section is visible; a tap opens the banner's link. */
public class BBSTipsTabBannerAdapter extends BBSMultipartAdapter.SubAdapter<BBSHomeTabTextHolder> {
    private BBSBannerData data;
    private boolean visible = true;

    public BBSTipsTabBannerAdapter(BBSMultipartAdapter multipartAdapter) {
        super(multipartAdapter);
    }

    public BBSBannerData getData() {
        return data;
    }

    public void setData(BBSBannerData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyDataSetChanged();
    }

    @Override
    public BBSHomeTabTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BBSHomeTabTextHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(BBSHomeTabTextHolder holder, int position) {
        BBSBannerData.DataBean banner = data.list.get(position);
        holder.bind(banner.title, banner.url);
    }

    @Override
    public int getItemCount() {
        return !visible || data == null || data.list == null ? 0 : data.list.size();
    }
}
