package com.lanrovan.android.bbs.lib.profession.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrovan.android.bbs.R;

/** The row under a forum list: loading more, nothing more, or ready (empty). */
public class BBSFooterHolder extends RecyclerView.ViewHolder {

    public enum FooterStatus {
        READY,
        LOADING,
        NO_MORE
    }

    private final ProgressBar progress;
    private final TextView text;

    private BBSFooterHolder(View itemView) {
        super(itemView);
        progress = (ProgressBar) itemView.findViewById(R.id.bbs_footer_progress);
        text = (TextView) itemView.findViewById(R.id.bbs_footer_text);
    }

    public static BBSFooterHolder create(ViewGroup parent) {
        return new BBSFooterHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bbs_list_footer, parent, false));
    }

    public void setBackgroundColor(int color) {
        itemView.setBackgroundColor(color);
    }

    /** Shows or hides the line above the footer. */
    public void setDividerVisible(boolean visible) {
        itemView.findViewById(R.id.bbs_footer_divider).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setStatus(FooterStatus status) {
        progress.setVisibility(status == FooterStatus.LOADING ? View.VISIBLE : View.GONE);
        switch (status) {
            case LOADING:
                text.setText(R.string.bbs_footer_loading);
                break;
            case NO_MORE:
                text.setText(R.string.bbs_footer_no_more);
                break;
            default:
                text.setText("");
                break;
        }
    }
}
