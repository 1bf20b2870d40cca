package com.lanrovan.android.messagecentersdk.loader;

import com.lanrovan.android.messagecentersdk.model.DaoBannerResult;

import rx.Observable;
import rx.functions.Func1;

/**
 * Receives the cached banner result, which may be null, and returns an observable that adds a
 * network request.
 */
final class MCBannerListLoader$RemoteFetch implements Func1<DaoBannerResult, Observable<DaoBannerResult>> {
    @Override
    public Observable<DaoBannerResult> call(DaoBannerResult result) {
        return Observable.create(new MCBannerListLoader$RemoteFetch$Request(this, result));
    }
}
