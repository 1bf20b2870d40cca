package com.lanrovan.android.bbs.nano.reward;

import com.lanrovan.android.bbs.nano.reward.model.RewardUserInfoEntity;

/** Reward panel: the view (RewardView) and its presenter. */
public interface IRewardContract {

    interface IRewardView {
        void setPresenter(IRewardPresenter presenter);

        void showSubmitSuccess();

        void showSubmitError(String msg);

        void bindUserInfo(RewardUserInfoEntity info);
    }

    interface IRewardPresenter {
        /** Loads the member's limits into the view. */
        void start();

        void rewardAnswer(String threadId, String replyUserId, String answerId, int amount);

        void rewardThread(String threadId, String replyUserId, int amount);
    }
}
