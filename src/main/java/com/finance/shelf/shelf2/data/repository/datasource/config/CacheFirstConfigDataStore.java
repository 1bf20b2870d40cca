/*
 * Provides banner, banners and "more" configuration with cached data first. Each method starts a
 * fetch on the matching ConfigApi store at call time and reads the store's in-memory value via
 * StoreHelper. It then returns either the fetch result alone or the cached value followed by the
 * fetch result. All three methods follow the same steps and differ only in the store and the bean
 * type.
 */
package com.finance.shelf.shelf2.data.repository.datasource.config;

import com.finance.shelf.shelf2.data.entity.BannerBean;
import com.finance.shelf.shelf2.data.entity.BannersBean;
import com.finance.shelf.shelf2.data.entity.MoreBean;
import com.finance.shelf.shelf2.data.net.ConfigApi;
import com.finance.shelf.shelf2.data.repository.datasource.ConfigDataStore;
import com.finance.shelf.shelf2.data.repository.datasource.RxConfigCallbackWrapper;
import com.finance.shelf.shelf2.data.repository.datasource.StoreHelper;

import rx.Observable;

public class CacheFirstConfigDataStore implements ConfigDataStore {

    private final ConfigApi configApi;

    public CacheFirstConfigDataStore(ConfigApi configApi) {
        this.configApi = configApi;
    }

    @Override
    public Observable<BannerBean> banner() {
        RxConfigCallbackWrapper<BannerBean> rxConfigCallbackWrapper =
                new RxConfigCallbackWrapper<>();

        // The fetch starts here, before anyone subscribes. The ReplaySubject inside the wrapper
        // keeps the outcome, so a later subscriber still gets it.
        configApi.shelfBanner().fetch(rxConfigCallbackWrapper);

        BannerBean memCache = StoreHelper.get(configApi.shelfBanner());
        // With no cached value, the caller sees only the fetch result. The wrapper has no error
        // converter, so message-and-code failures end that stream empty.
        if (null == memCache) {
            return rxConfigCallbackWrapper.asObservable();
        } else {
            // concatDelayError emits the cached bean first, then the fetched one, and holds back a
            // fetch error until the cached bean has gone out. For example, cached A and fetched B
            // give A then B, while cached A and a failed fetch give A then the error.
            return Observable.concatDelayError(Observable.just(memCache), rxConfigCallbackWrapper.asObservable());
        }

    }

    @Override
    public Observable<BannersBean> banners() {
        RxConfigCallbackWrapper<BannersBean> rxConfigCallbackWrapper =
                new RxConfigCallbackWrapper<>();

        configApi.shelfBanners().fetch(rxConfigCallbackWrapper);

        BannersBean memCache = StoreHelper.get(configApi.shelfBanners());
        if (null == memCache) {
            return rxConfigCallbackWrapper.asObservable();
        } else {
            return Observable.concatDelayError(Observable.just(memCache), rxConfigCallbackWrapper.asObservable());
        }

    }

    @Override
    public Observable<MoreBean> more() {
        RxConfigCallbackWrapper<MoreBean> rxConfigCallbackWrapper =
                new RxConfigCallbackWrapper<>();

        configApi.more().fetch(rxConfigCallbackWrapper);

        MoreBean memCache = StoreHelper.get(configApi.more());
        if (null == memCache) {
            return rxConfigCallbackWrapper.asObservable();
        } else {
            return Observable.concatDelayError(Observable.just(memCache), rxConfigCallbackWrapper.asObservable());
        }
    }
}
