package com.lanrovan.android.bbs.nano.tips.answer;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSRewardList;

/** How many rewarded the answer, with how many coins. */
class ViewHolderReward extends RecyclerView.ViewHolder {
    private final TextView text;

    private ViewHolderReward(TextView text) {
        super(text);
        this.text = text;
    }

    static ViewHolderReward create(ViewGroup parent, AnswerDetailContract.BBSAnswerDetailPresenter presenter) {
        return new ViewHolderReward((TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bbs_answer_detail_text_row, parent, false));
    }

    void bind(BBSRewardList reward) {
        text.setText(text.getResources().getString(R.string.bbs_answer_detail_reward,
                reward.list == null ? 0 : reward.list.size(), reward.total));
    }
}
