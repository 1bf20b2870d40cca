/*
 * Delivers the home function-entry config by emitting the value ConfigApi currently caches, then
 * whatever the remote fetch reports through an RxConfigCallbackWrapper.
 */
package com.finance.home.data.repository.datasource.func;

import com.finance.home.data.entity.OldEntranceConfigBean;
import com.finance.home.data.net.ConfigApi;
import com.finance.home.data.repository.datasource.HomeFuncDataStore;
import com.finance.home.data.repository.datasource.RxConfigCallbackWrapper;

import rx.Observable;

public class CacheFirstFuncDataStore implements HomeFuncDataStore{
    private final ConfigApi configApi;

    CacheFirstFuncDataStore(ConfigApi configApi) {
        this.configApi = configApi;
    }
    @Override
    public Observable<OldEntranceConfigBean> getHomeFuncConfig() {
        RxConfigCallbackWrapper<OldEntranceConfigBean> configCallback = new RxConfigCallbackWrapper<>();
        // The fetch starts here, when the method is called, not on subscription. The cached value
        // is read at the same moment, so getOldEntranceConfig is invoked twice.
        configApi.getOldEntranceConfig().fetch(configCallback);
        // concatDelayError emits the cached item first, then the fetched items. A fetch error
        // arrives only after the cached item has been delivered.
        return Observable.concatDelayError(
                Observable.just(configApi.getOldEntranceConfig().getCached()),
                configCallback.asObservable());
    }
}
