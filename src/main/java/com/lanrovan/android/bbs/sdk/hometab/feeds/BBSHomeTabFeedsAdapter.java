package com.lanrovan.android.bbs.sdk.hometab.feeds;

import android.view.ViewGroup;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsTipsData;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;
import com.lanrovan.android.bbs.sdk.hometab.BBSHomeTabTextHolder;

/**
 * The home feed: the Q&A tips first (when enabled), then one row per post; a loading row while
 * loading with no posts yet.
 */
public class BBSHomeTabFeedsAdapter extends BBSMultipartAdapter.SubAdapter<BBSHomeTabTextHolder> {
    private BBSHomeTabFeedsData data;
    private BBSHomeTabFeedsTipsData tips;
    private boolean tipsEnabled;
    private boolean loading;

    public BBSHomeTabFeedsAdapter(BBSMultipartAdapter multipartAdapter) {
        super(multipartAdapter);
    }

    public void setData(BBSHomeTabFeedsData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public BBSHomeTabFeedsData getData() {
        return data;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    public void setTips(BBSHomeTabFeedsTipsData tips) {
        this.tips = tips;
        notifyDataSetChanged();
    }

    public void setTipsEnabled(boolean enabled) {
        tipsEnabled = enabled;
        notifyDataSetChanged();
    }

    private int tipCount() {
        return !tipsEnabled || tips == null || tips.list == null ? 0 : tips.list.size();
    }

    private int feedCount() {
        return data == null || data.list == null ? 0 : data.list.size();
    }

    @Override
    public BBSHomeTabTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BBSHomeTabTextHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(BBSHomeTabTextHolder holder, int position) {
        if (position < tipCount()) {
            BBSHomeTabFeedsTipsData.DataBean tip = tips.list.get(position);
            holder.bind(tip.title, tip.url);
        } else if (feedCount() == 0) {
            holder.bind(holder.itemView.getContext().getString(R.string.bbs_footer_loading), null);
        } else {
            BBSHomeTabFeedsData.DataBean post = data.list.get(position - tipCount());
            holder.bind(post.title + " · " + post.author, post.url);
        }
    }

    @Override
    public int getItemCount() {
        return tipCount() + (feedCount() == 0 && loading ? 1 : feedCount());
    }
}
