/*
 * A single-row footer section inside a multipart adapter that always reports one item and binds it
 * with the current footer status, which starts as LOADING. Changing the status through setStatus
 * stores it and redraws that row.
 */
package com.lanrovan.android.bbs.sdk.tipstab.footer;

import android.view.ViewGroup;

import com.lanrovan.android.bbs.lib.profession.widget.BBSFooterHolder;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;

public class BBSTipsTabFooterAdapter extends BBSMultipartAdapter.SubAdapter<BBSFooterHolder> {
    public BBSTipsTabFooterAdapter(BBSMultipartAdapter multipartAdapter) {
        super(multipartAdapter);
    }

    @Override
    public BBSFooterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BBSFooterHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(BBSFooterHolder holder, int position) {
        holder.setStatus(status);
    }

    @Override public int getItemCount() {
        return 1;
    }

    private BBSFooterHolder.FooterStatus status = BBSFooterHolder.FooterStatus.LOADING;

    public BBSFooterHolder.FooterStatus getStatus() {
        return status;
    }

    public void setStatus(BBSFooterHolder.FooterStatus status) {
        this.status = status;
        // Position 0 is the only row this section ever has, because getItemCount returns 1.
        notifyItemChanged(0);
    }
}
