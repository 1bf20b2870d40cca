package com.lanrovan.android.bbs.nano.tips.answer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.BBSLibNeutronLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSAnswerDetail;

/** The answer's head: the question's title and who answered; tells the listener before it is first drawn. */
class ViewHolderHeader extends RecyclerView.ViewHolder {
    private final Activity activity;
    private final TextView title;
    private final TextView author;

    private ViewHolderHeader(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        title = (TextView) itemView.findViewById(R.id.answer_head_title);
        author = (TextView) itemView.findViewById(R.id.answer_head_author);
    }

    static ViewHolderHeader create(ViewGroup parent, Activity activity,
                                   final BBSAnswerDetailAdapter.OnHeadViewPreDrawListener listener) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bbs_answer_detail_header, parent, false);
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                if (listener != null) {
                    listener.onPreDraw(view);
                }
                return true;
            }
        });
        return new ViewHolderHeader(view, activity);
    }

    void bind(final BBSAnswerDetail.DataBean data) {
        title.setText(data.title);
        author.setText(data.answer.nickName);
        author.setOnClickListener(v -> BBSLibNeutronLaunchUtils.openUserHomePage(activity, data.answer.userId));
    }
}
