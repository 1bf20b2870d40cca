package com.lanrovan.android.bbs.sdk.hometab.tag;

import android.view.ViewGroup;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabTagData;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;
import com.lanrovan.android.bbs.sdk.hometab.BBSHomeTabTextHolder;

/** The home tab's tags, one row each; a loading row while loading with none yet. */
public class BBSHomeTabTagAdapter extends BBSMultipartAdapter.SubAdapter<BBSHomeTabTextHolder> {
    private BBSHomeTabTagData data;
    private boolean loading;

    public BBSHomeTabTagAdapter(BBSMultipartAdapter multipartAdapter) {
        super(multipartAdapter);
    }

    public void setData(BBSHomeTabTagData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public BBSHomeTabTagData getData() {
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
            BBSHomeTabTagData.DataBean tag = data.list.get(position);
            holder.bind(tag.name, tag.url);
        }
    }

    @Override
    public int getItemCount() {
        return size() == 0 && loading ? 1 : size();
    }
}
