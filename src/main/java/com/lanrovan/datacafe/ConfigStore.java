package com.lanrovan.datacafe;

import com.lanrovan.datacafe.config.CacheProvider;
import com.lanrovan.datacafe.config.CloudProvider;

import rx.Scheduler;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Store of one config key: fetch requests it from the cloud provider on the given scheduler
 * (io when null), caches a successful answer and reports the cached value; getCached reads the
 * cache provider.
 */
public class ConfigStore<T> implements Store<T> {
    private final CloudProvider<Res<T>> cloud;
    private final CacheProvider<T> cache;
    private final Scheduler scheduler;

    public ConfigStore(CloudProvider<Res<T>> cloud, CacheProvider<T> cache, Scheduler scheduler) {
        this.cloud = cloud;
        this.cache = cache;
        this.scheduler = scheduler == null ? Schedulers.io() : scheduler;
    }

    @Override
    public void fetch(final Callback<T> callback) {
        cloud.request().subscribeOn(scheduler).subscribe(new Subscriber<Res<T>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(ConfigStore.this, e);
            }

            @Override
            public void onNext(Res<T> res) {
                if (res == null) {
                    callback.onError(ConfigStore.this, new IllegalStateException("no answer"));
                } else if (!res.isSuccess()) {
                    callback.onError(ConfigStore.this, res.getError(), res.getCode());
                } else {
                    callback.onSuccess(ConfigStore.this, cache.store(res.getData()));
                }
            }
        });
    }

    @Override
    public T getCached() {
        return cache.get();
    }
}
