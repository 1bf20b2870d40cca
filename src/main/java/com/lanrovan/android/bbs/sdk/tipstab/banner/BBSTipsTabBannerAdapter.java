package com.lanrovan.android.bbs.sdk.tipstab.banner;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.BBSLibLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSBannerData;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;

/** The Q&A tab's banners, one row each while the section is visible; a tap opens the banner's link. */
public class BBSTipsTabBannerAdapter extends BBSMultipartAdapter.SubAdapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private BBSBannerData data;
    private boolean visible = true;

    public BBSTipsTabBannerAdapter(BBSMultipartAdapter multipartAdapter, Activity activity) {
        super(multipartAdapter);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bbs_tips_tab_text_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BBSBannerData.DataBean banner = data.list.get(position);
        ((TextView) holder.itemView).setText(banner.title);
        holder.itemView.setOnClickListener(v -> BBSLibLaunchUtils.openUrl(activity, BBSUrlUtils.formatUrl(banner.url)));
    }

    @Override
    public int getItemCount() {
        return !visible || data == null || data.list == null ? 0 : data.list.size();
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
}
