package com.lanrovan.android.bbs.nano.tips.answer;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrovan.android.bbs.R;

/** Stands where the comments go while the answer has none. */
class ViewHolderCommentEmpty extends RecyclerView.ViewHolder {

    private ViewHolderCommentEmpty(TextView text) {
        super(text);
        text.setText(R.string.bbs_answer_detail_no_comment);
    }

    static ViewHolderCommentEmpty create(ViewGroup parent) {
        return new ViewHolderCommentEmpty((TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bbs_answer_detail_text_row, parent, false));
    }
}
