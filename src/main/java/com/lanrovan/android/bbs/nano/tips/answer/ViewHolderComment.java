package com.lanrovan.android.bbs.nano.tips.answer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.BBSLibNeutronLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.remote.vo.AnswerCommentList;

/** One comment: who wrote it (tap for their page) and what. */
class ViewHolderComment extends RecyclerView.ViewHolder {
    private final AnswerDetailContract.BBSAnswerDetailPresenter presenter;
    private final TextView name;
    private final TextView content;

    private ViewHolderComment(View itemView, AnswerDetailContract.BBSAnswerDetailPresenter presenter) {
        super(itemView);
        this.presenter = presenter;
        name = (TextView) itemView.findViewById(R.id.answer_comment_name);
        content = (TextView) itemView.findViewById(R.id.answer_comment_content);
    }

    static ViewHolderComment create(ViewGroup parent, AnswerDetailContract.BBSAnswerDetailPresenter presenter) {
        return new ViewHolderComment(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bbs_answer_detail_comment, parent, false), presenter);
    }

    void bind(final AnswerCommentList.DataBean comment, String answerId) {
        name.setText(comment.getNickName());
        content.setText(comment.getContent());
        name.setOnClickListener(v -> BBSLibNeutronLaunchUtils.openUserHomePage(presenter.getActivity(), comment.getUserId()));
    }
}
