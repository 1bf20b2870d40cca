/*
 * Wraps a data-bound submit button whose look follows a three-value SumbitState. setState pushes
 * the state into the binding and flushes it at once, then swaps the button background to the
 * disabled drawable for UNABlE or the normal one otherwise. getState returns the last value set.
 */
package com.lanrovan.android.bbs.nano.reward.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.databinding.BbsRewardSumbitViewBinding;

public class RewardSumbitView extends LinearLayout {

    public enum SumbitState{
        UNABlE, // 禁用
        LOADING,// loading
        ENABLE  // 可用
    }
    BbsRewardSumbitViewBinding binding;
    /**
     * Last value passed to setState; null until the first call.
     */
    private SumbitState state;

    public RewardSumbitView(Context context) {
        this(context, null);
    }

    public RewardSumbitView(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateBinding();
    }

    /**
     * bind 布局
     */
    private void inflateBinding() {
        binding = BbsRewardSumbitViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }


    /**
     * LOADING falls to the else branch and gets the same drawable as ENABLE;
     * executePendingBindings applies the bound state now rather than on the next frame.
     */
    public void setState(SumbitState state){
        this.state = state;
        binding.setState(state);
        binding.executePendingBindings();
        if(SumbitState.UNABlE == state){
            binding.submitButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bbs_reward_sumbit_btn_bg_unable, getContext().getTheme()));
        }else {
            binding.submitButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bbs_reward_sumbit_btn_bg, getContext().getTheme()));
        }
    }

    public SumbitState getState() {
        return state;
    }
}
