package com.lanrovan.android.messagecentersdk.loader;

import com.lanrovan.android.messagecentersdk.model.DaoBannerResult;
import com.lanrovan.android.messagecentersdk.remote.JsonResponseHandle;
import com.lanrovan.android.messagecentersdk.utils.McCacheUtils;

import java.lang.reflect.Type;

import rx.Subscriber;

/**
 * Bridges the banner network response into the Rx subscriber and refreshes the cache.
 */
class MCBannerListLoader$RemoteFetch$Request$Handle extends JsonResponseHandle<DaoBannerResult> {
    final MCBannerListLoader$RemoteFetch$Request request;
    final Subscriber subscriber;

    MCBannerListLoader$RemoteFetch$Request$Handle(MCBannerListLoader$RemoteFetch$Request request, Subscriber subscriber)
    {
        super();
        this.request = request;
        this.subscriber = subscriber;
    }

    @Override
    public Class getResultClass()
    {
        return DaoBannerResult.class;
    }

    @Override
    public Type getResultType()
    {
        return null;
    }

    /**
     * fromCache is not checked, so every successful response is rewritten to the cache.
     */
    @Override
    public void onResponse(boolean fromCache, boolean isSuccess, DaoBannerResult result, String error)
    {
        if (isSuccess) {
            // The cache is written before emitting, so the next load's readCache sees this result.
            McCacheUtils.writeCache(result, "DaoBannerResult");
            this.subscriber.onNext(result);
            this.subscriber.onCompleted();
        } else {
            // The error text becomes the throwable message. A null or empty error is later dropped
            // by the banner subscriber.
            this.subscriber.onError(new Throwable(error));
        }
    }
}
