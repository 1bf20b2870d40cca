/*
 * Builds an observable of banner results that combines the local cache with a network request. The
 * cached value is flat-mapped into a new observable that first emits that value when present and
 * then asks the remote for the banner list. A successful response is written back under the same
 * cache key before it is emitted, so the next load starts from it. A subscriber can therefore see
 * two results, cached then fresh, or a cached result followed by an error.
 */
package com.lanrovan.android.messagecentersdk.loader;

import com.lanrovan.android.messagecentersdk.model.DaoBannerResult;
import com.lanrovan.android.messagecentersdk.remote.JsonResponseHandle;
import com.lanrovan.android.messagecentersdk.utils.McCacheUtils;
import com.lanrovan.android.messagecentersdk.utils.MessageGlobal;

import java.lang.reflect.Type;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class MCBannerListLoader {

    public static Observable<DaoBannerResult> load() {
        // This cache key must match the one written in Handle.onResponse.
        return McCacheUtils.readCache(DaoBannerResult.class, "DaoBannerResult")
                .flatMap(new RemoteFetch());
    }

    static final class RemoteFetch implements Func1<DaoBannerResult, Observable<DaoBannerResult>> {
        @Override
        public Observable<DaoBannerResult> call(DaoBannerResult result) {
            return Observable.create(new Request(this, result));
        }

        static class Request implements Observable.OnSubscribe<DaoBannerResult> {
            final RemoteFetch fetch;
            final DaoBannerResult result;

            Request(RemoteFetch fetch, DaoBannerResult result)
            {
                this.fetch = fetch;
                this.result = result;
            }

            // Emits the cached result first, then requests fresh data
            @Override
            public void call(Subscriber<? super DaoBannerResult> subscriber) {
                // A null cached value is not emitted, so only the network result follows.
                if (this.result != null) {
                    subscriber.onNext(this.result);
                }
                MessageGlobal.getRemote().requestBannerList(new Handle(this, subscriber));
            }

            static class Handle extends JsonResponseHandle<DaoBannerResult> {
                final Request request;
                final Subscriber subscriber;

                Handle(Request request, Subscriber subscriber)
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

                @Override
                public void onResponse(boolean fromCache, boolean isSuccess, DaoBannerResult result, String error)
                {
                    // The fromCache flag is not consulted. Any success overwrites the cache, emits
                    // and completes, while a failure wraps the error text in a Throwable and calls
                    // onError without onCompleted.
                    if (isSuccess) {
                        McCacheUtils.writeCache(result, "DaoBannerResult");
                        this.subscriber.onNext(result);
                        this.subscriber.onCompleted();
                    } else {
                        this.subscriber.onError(new Throwable(error));
                    }
                }
            }
        }
    }

}
