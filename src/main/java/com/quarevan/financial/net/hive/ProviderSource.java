package com.quarevan.financial.net.hive;

import com.quarevan.financial.net.bean.hive.RegisterAgreements;

import rx.Observable;
import rx.observables.ConnectableObservable;

public class ProviderSource {
    public static Observable<RegisterAgreements> getAgreements(AkitaApi api) {

        //本地+网络的同时读取（同时读到时，优先显示网络上的）
        RxConfigCallbackWrapper<RegisterAgreements> configCallbackWrapper = new RxConfigCallbackWrapper<>();
        // The network request starts before the cache is read, and its result arrives only through
        // the wrapper's observable.
        ConnectableObservable<RegisterAgreements> networkObservable = configCallbackWrapper.getObservable().replay();
        networkObservable.connect();
        api.registerAgreements().fetch(configCallbackWrapper);
        // A second registerAgreements() call builds another store, but its cache provider reads
        // the same shared cache.
        RegisterAgreements registerApi = api.registerAgreements().getCached();
        // Merge the cached value with the network result
        return Observable.merge(Observable.just(registerApi), networkObservable);
    }
}
