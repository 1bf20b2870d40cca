package com.quarevan.financial.net.hive;

import com.quarevan.financial.net.bean.hive.RegisterAgreements;

import rx.schedulers.Schedulers;

import unnamed.ActionDispatcher;
import unnamed.Dialogs;
import unnamed.SdkHelper;
import unnamed.ServiceHub;
import unnamed.by0;
import unnamed.ft1;
import unnamed.gd;
import unnamed.gv0;
import unnamed.od1;
import unnamed.y6;

public class ProviderSource {
    public static gv0<RegisterAgreements> getAgreements(AkitaApi api) {

        //本地+网络的同时读取（同时读到时，优先显示网络上的）
        RxConfigCallbackWrapper<RegisterAgreements> configCallbackWrapper = new RxConfigCallbackWrapper<>();
        // The network request starts before the cache is read, and its result arrives only through
        // the wrapper's observable.
        ServiceHub requestHub = (ServiceHub) api.registerAgreements();
        ((SdkHelper) requestHub.cloudProvider).request()
                .l(Schedulers.io())
                .h(y6.a())
                .k(new ActionDispatcher(3, requestHub, configCallbackWrapper));
        // A second registerAgreements() call builds another hub, but its cache provider reads the
        // same shared store.
        RegisterAgreements registerApi = (RegisterAgreements) ((Dialogs) ((ServiceHub) api.registerAgreements()).cacheProvider).get();
        // Merge the cached value with the network result
        gv0 sources = gv0.e(new Object[]{new od1(registerApi), configCallbackWrapper.getObservable()});
        if (sources instanceof od1) {
            od1 single = (od1) sources;
            return gv0.n(new gd(12, single, ft1.INSTANCE));
        }
        return gv0.n(new by0(sources, 2));

    }
}
