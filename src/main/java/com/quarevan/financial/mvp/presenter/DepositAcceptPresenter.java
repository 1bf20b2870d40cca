/*
 * Decides whether the deposit authorization switch and its jump URL are shown, using a per-user
 * Hawk copy and the three RequestCenter sources. load adds the subscription to the
 * CompositeSubscription it was given, so clearing that container stops delivery. onStart first
 * paints from the Hawk copy. concat then subscribes to the memory, disk and network sources in
 * that order, and each bean it delivers is saved to Hawk and pushed to the view, so a later source
 * overwrites what an earlier one showed.
 */
package com.quarevan.financial.mvp.presenter;

import com.quarevan.financial.mvp.view.DepositAcceptView;
import com.quarevan.financial.net.bean.setting.DepositAuthBean;
import com.quarevan.financial.net.request.RequestCenter;
import com.orhanobut.hawk.Hawk;
import com.lanrovan.lib.common.sdk.SDKManager;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DepositAcceptPresenter implements IPresenter {

    private final CompositeSubscription subscriptions;
    private final DepositAcceptView view;

    public DepositAcceptPresenter(
            CompositeSubscription subscriptions,
            DepositAcceptView view) {
        this.subscriptions = subscriptions;
        this.view = view;
    }

    public void load() {
        subscriptions.add(subscribeDepositAuth());
    }

    private Subscription subscribeDepositAuth() {
        // The three getDepositAuth calls run on the calling thread when this line executes, so the
        // cache reads happen and the network request goes to Volley before subscribeOn has any
        // effect; only the subscription itself moves to the io scheduler.
        return Observable.concat(
                RequestCenter.getDepositAuth(1),
                RequestCenter.getDepositAuth(2),
                RequestCenter.getDepositAuth(3)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object bean) {
                        handleDepositAuth((DepositAuthBean) bean);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        DepositAuthBean depositAuthBean = getCachedDepositAuth();
                        if (depositAuthBean == null) {
                            view.showDepositSwitch(false);
                        } else {
                            // A switch value of 0 passes false; any other value passes true.
                            view.showDepositSwitch(depositAuthBean.getDepositAuthorizeSwitch() != 0);
                            view.showJumpUrl(depositAuthBean.getJumpUrl());
                        }
                    }

                    public void handleDepositAuth(DepositAuthBean bean) {
                        if (bean == null) {
                            view.showDepositSwitch(false);
                        } else {
                            cacheDepositAuth(bean);
                            view.showDepositSwitch(bean.getDepositAuthorizeSwitch() != 0);
                            view.showJumpUrl(bean.getJumpUrl());
                        }
                    }
                });
    }

    /**
     * The key carries the current user's uid and is rebuilt on every call, so each account reads
     * and writes its own copy, even after a user switch.
     */
    private String getCacheKey() {
        return "DEPOSIT_ACCEPT" + SDKManager.getInstance().getUserInfo().getUid();
    }

    private DepositAuthBean getCachedDepositAuth() {
        return Hawk.get(getCacheKey());
    }

    private void cacheDepositAuth(DepositAuthBean depositAuthBean) {
        Hawk.put(getCacheKey(), depositAuthBean);
    }
}
