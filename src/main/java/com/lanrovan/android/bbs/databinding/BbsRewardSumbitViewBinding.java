package com.lanrovan.android.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.nano.reward.views.RewardSumbitView;

/**
 * Binding of layout bbs_reward_sumbit_view: the state shows a spinner while LOADING and the
 * button is enabled only when ENABLE.
 */
public class BbsRewardSumbitViewBinding {
    public final View root;
    public final TextView submitButton;
    public final ProgressBar loading;
    private RewardSumbitView.SumbitState state;

    private BbsRewardSumbitViewBinding(View root) {
        this.root = root;
        submitButton = (TextView) root.findViewById(R.id.submit_button);
        loading = (ProgressBar) root.findViewById(R.id.submit_loading);
    }

    public static BbsRewardSumbitViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.bbs_reward_sumbit_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new BbsRewardSumbitViewBinding(view);
    }

    public void setState(RewardSumbitView.SumbitState state) {
        this.state = state;
    }

    public void executePendingBindings() {
        boolean isLoading = state == RewardSumbitView.SumbitState.LOADING;
        loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        submitButton.setEnabled(state == RewardSumbitView.SumbitState.ENABLE);
    }
}
