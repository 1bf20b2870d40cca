/*
 * Fetches the user from the network and writes the outcome to the UserCache before handing it to
 * subscribers. A logged-out session or a failed request resolves to UserBean.DEFAULT, and that
 * value is cached too. saveUser is the single place that caches, emits and completes, and the
 * returned ReplaySubject carries that one value to subscribers.
 */
package com.finance.home.data.repository.datasource.user;

import com.finance.home.data.cache.hawk.UserCache;
import com.finance.home.data.entity.UserBean;
import com.finance.home.data.net.Api;
import com.finance.home.data.repository.datasource.UserDataStore;
import com.lanrovan.lib.common.sdk.SDKManager;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.ReplaySubject;
import rx.subjects.Subject;

public class CloudUserDataStore implements UserDataStore{

    private final Api api;
    private final UserCache cache;

    CloudUserDataStore(Api api, UserCache cache) {
        this.api = api;
        this.cache = cache;
    }

    @Override
    public Observable<UserBean> getUser() {
        final ReplaySubject<UserBean> subject = ReplaySubject.create();
        // Logged-out sessions never reach the network; DEFAULT is cached and emitted straight
        // away.
        if(!SDKManager.getInstance().getUserInfo().isLoggedIn()){
            saveUser(UserBean.DEFAULT, subject);
            return subject;
        }
        // The request starts here inside getUser, not when the returned stream is subscribed. The
        // ReplaySubject buffers the result for subscribers that come later.
        api.isNewUser().subscribe(new Subscriber<UserBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors are turned into a cached DEFAULT. The subject itself only ever receives
                // onNext and onCompleted.
                saveUser(UserBean.DEFAULT, subject);
            }

            @Override
            public void onNext(UserBean userBean) {
                handleUser(userBean);

            }

            public void handleUser(UserBean user) {
                saveUser(user, subject);
            }

        });
        return subject;
    }

    /**
     * The user is cached before it is emitted, so anything a subscriber sees is already in the
     * cache. The subject completes right after this one value.
     */
    private void saveUser(UserBean user, Subject<UserBean,UserBean> subject){
        cache.saveUser(user);
        subject.onNext(user);
        subject.onCompleted();
    }
}
