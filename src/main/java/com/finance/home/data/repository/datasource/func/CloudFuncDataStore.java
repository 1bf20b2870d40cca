/*
 * Delivers the home function-entry config from the remote fetch. If that fetch fails, the error is
 * replaced with the value ConfigApi has cached at that moment.
 */
package com.finance.home.data.repository.datasource.func;

import com.finance.home.data.entity.OldEntranceConfigBean;
import com.finance.home.data.net.ConfigApi;
import com.finance.home.data.repository.datasource.HomeFuncDataStore;
import com.finance.home.data.repository.datasource.RxConfigCallbackWrapper;

import rx.Observable;
import rx.Subscriber;

public class CloudFuncDataStore implements HomeFuncDataStore{
    private final ConfigApi configApi;

    CloudFuncDataStore(ConfigApi configApi) {
        this.configApi = configApi;
    }
    @Override
    public Observable<OldEntranceConfigBean> getHomeFuncConfig() {
        final RxConfigCallbackWrapper<OldEntranceConfigBean> configCallback = new RxConfigCallbackWrapper<>();
        // The fetch begins as soon as getHomeFuncConfig runs; subscribing later only attaches to
        // the wrapper's observable.
        configApi.getOldEntranceConfig().fetch(configCallback);
        // Each subscriber opens its own inner subscription to the same callback wrapper and gets
        // items and completion forwarded unchanged.
        return Observable.create(new Observable.OnSubscribe<OldEntranceConfigBean>() {
            @Override
            public void call(final Subscriber<? super OldEntranceConfigBean> subscriber) {
                configCallback.asObservable().subscribe(new Subscriber<OldEntranceConfigBean>() {
                    @Override
                    public void onCompleted() {
                        subscriber.onCompleted();
                    }

                    // 远程请求失败时退回到缓存的配置
                    @Override
                    public void onError(Throwable e) {
                        // The error itself is dropped. Observable.just emits the cached value read
                        // now, then completes, so the outer subscriber sees onCompleted rather
                        // than onError. Items already forwarded by onNext stay delivered, so a
                        // failure after one item yields that item followed by the cached one.
                        Observable.just(configApi.getOldEntranceConfig().getCached()).subscribe(subscriber);
                    }

                    @Override
                    public void onNext(OldEntranceConfigBean oldEntranceConfigBean) {
                        subscriber.onNext(oldEntranceConfigBean);
                    }
                });
            }
        });
    }
}
