package com.quarevan.financial.discovery.domain;

import com.quarevan.financial.discovery.data.cache.Cache;
import com.quarevan.financial.discovery.data.entity.WXBindBean;
import com.quarevan.financial.discovery.data.net.Api;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.SDKManager;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Emits true only when the notice was not closed and the account is not subscribed.
 */
public class WXBindNotifyInteractor extends AbInteractor<Boolean, Void> {

    private final Api api;
    private final Cache cache;

    public WXBindNotifyInteractor(Api api, Cache cache) {
        this.api = api;
        this.cache = cache;
    }

    @Override
    Observable<Boolean> buildObservable(Void param) {
        // With no host extractor, or when the user is not signed in, this emits false without reading the cache
        // or calling the api.
        if (SDKManager.getInstance().getHostInfo() == null) {
            return Observable.just(false);
        }

        final HostInfoExtractor extractor = SDKManager.getInstance().getHostInfo();
        if (!extractor.isLogin()) {
            return Observable.just(false);
        }

        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                subscriber.onNext(cache.getNotifyClosed());
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<Boolean, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Boolean closed) {
                // A closed notice emits false without calling the api.
                if (closed) {
                    return Observable.just(false);
                }

                // The userId is the string form of getUid(), or empty when no extractor is present.
                String userId = SDKManager.getInstance().getHostInfo() == null ?
                        "" : "" + SDKManager.getInstance().getHostInfo().getUid();

                return api.a(userId, getWxAppId())
                        .map(new Func1<WXBindBean, Boolean>() {
                    @Override
                    public Boolean call(WXBindBean wxBindBean) {
                        // A null response counts as nothing to show.
                        if (wxBindBean == null) {
                            return false;
                        }

                        return !wxBindBean.isSubscribed();
                    }
                });
            }
        });
    }

    // 微信绑定使用的APPID
    private String getWxAppId(){
        // With no extractor, the default id is used; otherwise isTestEnvironment() picks between the alternate and
        // the default id.
        final HostInfoExtractor extractor = SDKManager.getInstance().getHostInfo();
        if (extractor == null) {
            return "WX_APP_ID_PLACEHOLDER";
        }

        return extractor.isTestEnvironment() ? "WX_APP_ID_ALT_PLACEHOLDER" : "WX_APP_ID_PLACEHOLDER";
    }
}
