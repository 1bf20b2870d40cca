package com.lanrovan.android.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.nano.reward.model.RewardUserInfoEntity;
import com.lanrovan.android.bbs.nano.reward.views.RewardSumbitView;

/** Binding of layout bbs_answer_reward_view: the limit info fills the balance line. */
public class BbsAnswerRewardViewBinding {
    public final View root;
    public final FlexboxLayout amountContainer;
    public final RewardSumbitView submitView;
    public final View closeButton;
    public final EditText amountInput;
    public final TextView errorText;
    public final TextView limitText;
    private RewardUserInfoEntity.LimitInfo limitInfo;

    private BbsAnswerRewardViewBinding(View root) {
        this.root = root;
        amountContainer = (FlexboxLayout) root.findViewById(R.id.amount_container);
        submitView = (RewardSumbitView) root.findViewById(R.id.submit_view);
        closeButton = root.findViewById(R.id.close_button);
        amountInput = (EditText) root.findViewById(R.id.amount_input);
        errorText = (TextView) root.findViewById(R.id.error_text);
        limitText = (TextView) root.findViewById(R.id.limit_text);
    }

    public static BbsAnswerRewardViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.bbs_answer_reward_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new BbsAnswerRewardViewBinding(view);
    }

    public void setLimitInfo(RewardUserInfoEntity.LimitInfo limitInfo) {
        this.limitInfo = limitInfo;
    }

    public void executePendingBindings() {
        if (limitInfo != null) {
            limitText.setText(root.getResources().getString(R.string.bbs_reward_balance,
                    limitInfo.getTotalLimit(), limitInfo.getDayLimit()));
        }
    }
}
