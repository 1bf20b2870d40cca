package com.lanrovan.android.bbs.sdk.hometab.topic;

import android.view.ViewGroup;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTopic;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;
import com.lanrovan.android.bbs.sdk.hometab.BBSHomeTabTextHolder;

/** The home tab's topics, one row each; a loading row while loading with none yet. */
public class BBSHomeTabTopicAdapter extends BBSMultipartAdapter.SubAdapter<BBSHomeTabTextHolder> {
    private BBSTopic data;
    private boolean loading;

    public BBSHomeTabTopicAdapter(BBSMultipartAdapter multipartAdapter) {
        super(multipartAdapter);
    }

    public void setData(BBSTopic data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public BBSTopic getData() {
        return data;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    private int size() {
        return data == null || data.list == null ? 0 : data.list.size();
    }

    @Override
    public BBSHomeTabTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BBSHomeTabTextHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(BBSHomeTabTextHolder holder, int position) {
        if (size() == 0) {
            holder.bind(holder.itemView.getContext().getString(R.string.bbs_footer_loading), null);
        } else {
            BBSTopic.DataBean topic = data.list.get(position);
            holder.bind("#" + topic.title + "#", topic.url);
        }
    }

    @Override
    public int getItemCount() {
        return size() == 0 && loading ? 1 : size();
    }
}
