package com.lanrovan.android.bbs.sdk.hometab.footer;

import android.view.ViewGroup;

import com.lanrovan.android.bbs.lib.profession.widget.BBSFooterHolder;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;

/** The single footer row under the feeds, showing its status (LOADING until set). */
public class BBSHomeTabFooterAdapter extends BBSMultipartAdapter.SubAdapter<BBSFooterHolder> {
    private BBSFooterHolder.FooterStatus status = BBSFooterHolder.FooterStatus.LOADING;

    public BBSHomeTabFooterAdapter(BBSMultipartAdapter multipartAdapter) {
        super(multipartAdapter);
    }

    public void setData(BBSFooterHolder.FooterStatus status) {
        this.status = status;
        notifyItemChanged(0);
    }

    public BBSFooterHolder.FooterStatus getData() {
        return status;
    }

    @Override
    public BBSFooterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BBSFooterHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(BBSFooterHolder holder, int position) {
        holder.setStatus(status);
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
