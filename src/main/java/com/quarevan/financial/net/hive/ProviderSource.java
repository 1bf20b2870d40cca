package com.quarevan.financial.net.hive;

import com.quarevan.financial.net.bean.hive.RegisterAgreements;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ActionDispatcher;
import unnamed.Dialogs;
import unnamed.SdkHelper;
import unnamed.ServiceHub;

public class ProviderSource {
    public static Observable<RegisterAgreements> getAgreements(AkitaApi api) {

        //本地+网络的同时读取（同时读到时，优先显示网络上的）
        RxConfigCallbackWrapper<RegisterAgreements> configCallbackWrapper = new RxConfigCallbackWrapper<>();
        // The network request starts before the cache is read, and its result arrives only through
        // the wrapper's observable.
        ServiceHub requestHub = (ServiceHub) api.registerAgreements();
        ((SdkHelper) requestHub.secondary).request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionDispatcher(3, requestHub, configCallbackWrapper));
        // A second registerAgreements() call builds another hub, but its cache provider reads the
        // same shared store.
        RegisterAgreements registerApi = (RegisterAgreements) ((Dialogs) ((ServiceHub) api.registerAgreements()).primary).get();
        // Merge the cached value with the network result
        return Observable.merge(Observable.just(registerApi), configCallbackWrapper.getObservable());
    }
}
