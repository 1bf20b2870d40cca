/*
 * Answers with the user held in the local UserCache as a stream that has already completed. When
 * the device is online and the cache is empty, it emits UserBean.DEFAULT instead, once the SDK
 * session turns out to have no token, a zero uid, or still no cached user.
 */
package com.finance.home.data.repository.datasource.user;

import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.finance.home.data.cache.hawk.UserCache;
import com.finance.home.data.entity.UserBean;
import com.finance.home.data.repository.datasource.UserDataStore;
import com.lanrovan.lib.common.sdk.SDKManager;

import rx.Observable;
import rx.subjects.ReplaySubject;

public class CacheUserDataStore implements UserDataStore{

    private final UserCache cache;

    CacheUserDataStore(UserCache cache) {
        this.cache = cache;
    }

    @Override
    public Observable<UserBean> getUser() {
        // A ReplaySubject stores the one value and the completion, so subscribers that attach
        // after getUser returns still receive both.
        ReplaySubject<UserBean> result = ReplaySubject.create();
        // This branch covers only the online, empty-cache case. Every other case falls through to
        // the plain cache read at the end.
        if(NetworkUtils.isConnected() && cache.getUser() == null){
            if(TextUtils.isEmpty(SDKManager.getInstance().getUserInfo().getToken())){
                result.onNext(UserBean.DEFAULT);
                result.onCompleted();
                return result;
            }
            // Example: online, empty cache, non-empty token but uid 0 emits DEFAULT here, without
            // reading the cache a second time.
            if(SDKManager.getInstance().getUserInfo().getUid() == 0){
                result.onNext(UserBean.DEFAULT);
                result.onCompleted();
                return result;
            }
            // The cache is read again here; if it is still empty, DEFAULT is emitted instead of
            // null.
            UserBean userBean = cache.getUser();
            result.onNext(
                    userBean == null
                            ? UserBean.DEFAULT
                            : userBean);
            result.onCompleted();
            return result;
        }
        // Reached when offline or when the cache already holds a user. Offline with an empty
        // cache, the value emitted is whatever the cache returns, which can be null.
        result.onNext(cache.getUser());
        result.onCompleted();
        return result;
    }
}
