/*
 * Loads password-management state for the personal-center view with a cache-then-fetch pattern.
 * onStart paints from a per-user Hawk copy. Then each bean from the memory, disk and network
 * sources, taken in that order, is saved and passed to updateView. updateView always receives
 * whether the custody password switch is on, plus a view model built from the bean, or null when
 * there is no bean. The subscription is held by the CompositeSubscription2 passed in.
 */
package com.quarevan.financial.mvp.presenter;

import com.quarevan.financial.R;
import com.quarevan.financial.mvp.view.PersonCenterView;
import com.quarevan.financial.net.bean.setting.PasswordManageBean;
import com.quarevan.financial.net.request.RequestCenter;
import com.orhanobut.hawk.Hawk;
import com.lanrovan.lib.common.sdk.SDKManager;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import unnamed.CompositeSubscription2;

/**
 * MVP设计模式，Presenter层实现
 */
public class PasswordManagePresenter implements IPresenter {
    private final CompositeSubscription2 subscriptions;
    private final PersonCenterView view;

    public PasswordManagePresenter(
            CompositeSubscription2 subscriptions,
            PersonCenterView view) {
        this.subscriptions = subscriptions;
        this.view = view;
    }

    public void load() {
        subscriptions.add(subscribePasswordManage());
    }

    private Subscription subscribePasswordManage() {
        return Observable.concat(
                RequestCenter.getPasswordManage(1),
                RequestCenter.getPasswordManage(2),
                RequestCenter.getPasswordManage(3)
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
                        handlePasswordManage((PasswordManageBean) bean);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        PasswordManageBean passwordManageBean = getCachedPasswordManage();
                        // With no cached copy this passes false and a null model, the same as a
                        // null bean arriving from a source.
                        view.updateView(
                                passwordManageBean != null && passwordManageBean.getCustodyPasswordSwitch() != 0,
                                buildViewModel(passwordManageBean));
                    }

                    public void handlePasswordManage(PasswordManageBean bean) {
                        if (bean == null) {
                            view.updateView(false, null);
                        } else {
                            cachePasswordManage(bean);
                            view.updateView(
                                    bean.getCustodyPasswordSwitch() != 0,
                                    buildViewModel(bean));
                        }
                    }
                });
    }

    /**
     * The uid is read at each call, so the key follows the current user; the prefix keeps it apart
     * from other Hawk entries.
     */
    private String getCacheKey() {
        return "PASSWORD_MANAGE" + SDKManager.getInstance().getUserInfo().getUid();
    }

    private PasswordManageBean getCachedPasswordManage() {
        return Hawk.get(getCacheKey());
    }

    private void cachePasswordManage(PasswordManageBean passwordManageBean) {
        Hawk.put(getCacheKey(), passwordManageBean);
    }

    /**
     * Returns null for a null bean. Otherwise the switch flag comes from a non-zero custody
     * switch, and isHasPassword chooses both the set or not-set label and its color. A null
     * password URL becomes an empty string. Example: hasPassword true and pwdUrl null give the set
     * label, change_nick_name_notice_color2 and "".
     */
    private PersonCenterView.ViewModel buildViewModel(PasswordManageBean passwordManageBean) {
        if (passwordManageBean == null) {
            return null;
        }
        return new PersonCenterView.ViewModel(
                passwordManageBean.getCustodyPasswordSwitch() != 0,
                passwordManageBean.isHasPassword() ? "已设置" : "未设置",
                passwordManageBean.isHasPassword()
                        ? R.color.change_nick_name_notice_color2
                        : R.color.setting_pwd_status_nil,
                passwordManageBean.getPwdUrl() == null ? "" : passwordManageBean.getPwdUrl()
        );
    }
}
