package com.lanrovan.android.bbs.nano.reward.presenter;

import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.nano.reward.IRewardContract;
import com.lanrovan.android.bbs.nano.reward.model.RewardUserInfoEntity;

import rx.Observable;
import rx.Subscriber;

/** Loads the member's reward limits and sends rewards for an answer or a post. */
public class RewardPresenter implements IRewardContract.IRewardPresenter {
    private final IRewardContract.IRewardView view;

    public RewardPresenter(IRewardContract.IRewardView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        BBSRemoteClient.fetchRewardUserInfo().subscribe(new Subscriber<RewardUserInfoEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Without limits the view lets any positive amount through; the server still checks.
            }

            @Override
            public void onNext(RewardUserInfoEntity info) {
                if (info != null && info.getLimitInfo() != null) {
                    view.bindUserInfo(info);
                }
            }
        });
    }

    @Override
    public void rewardAnswer(String threadId, String replyUserId, String answerId, int amount) {
        submit(BBSRemoteClient.rewardAnswer(threadId, replyUserId, answerId, amount));
    }

    @Override
    public void rewardThread(String threadId, String replyUserId, int amount) {
        submit(BBSRemoteClient.rewardThread(threadId, replyUserId, amount));
    }

    private void submit(Observable<RewardUserInfoEntity> request) {
        request.subscribe(new Subscriber<RewardUserInfoEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showSubmitError(e.getMessage());
            }

            @Override
            public void onNext(RewardUserInfoEntity info) {
                if (info != null && info.getLimitInfo() != null) {
                    view.bindUserInfo(info);
                }
                view.showSubmitSuccess();
            }
        });
    }
}
