package com.lanrovan.android.messagecentersdk.loader;

import com.lanrovan.android.messagecentersdk.model.DaoBannerResult;
import com.lanrovan.android.messagecentersdk.utils.MessageGlobal;

import rx.Observable;
import rx.Subscriber;

/**
 * A subscriber can get two onNext calls: the cached result, then the network result.
 */
class MCBannerListLoader$RemoteFetch$Request implements Observable.OnSubscribe<DaoBannerResult> {
    final MCBannerListLoader$RemoteFetch fetch;
    final DaoBannerResult result;

    MCBannerListLoader$RemoteFetch$Request(MCBannerListLoader$RemoteFetch fetch, DaoBannerResult result)
    {
        this.fetch = fetch;
        this.result = result;
    }

    // Emits the cached result first, then requests fresh data
    @Override
    public void call(Subscriber<? super DaoBannerResult> subscriber) {
        // With no cache, only the network result is emitted.
        if (this.result != null) {
            subscriber.onNext(this.result);
        }
        MessageGlobal.getRemote().requestBannerList(new MCBannerListLoader$RemoteFetch$Request$Handle(this, subscriber));
    }
}
