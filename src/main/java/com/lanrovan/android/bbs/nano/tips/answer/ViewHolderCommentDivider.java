package com.lanrovan.android.bbs.nano.tips.answer;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrovan.android.bbs.R;

/** The bar above the comments, with their count. */
class ViewHolderCommentDivider extends RecyclerView.ViewHolder {
    private final TextView text;

    private ViewHolderCommentDivider(TextView text) {
        super(text);
        this.text = text;
    }

    static ViewHolderCommentDivider create(ViewGroup parent) {
        return new ViewHolderCommentDivider((TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bbs_answer_detail_text_row, parent, false));
    }

    void bind(int commentCount) {
        text.setText(text.getResources().getString(R.string.bbs_answer_detail_comment_count, commentCount));
    }
}
