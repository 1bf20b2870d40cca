/*
 * Hands out API service implementations from two lazily built generators: one rooted at the base
 * site URL and one at the hive URL. Each generator is created on first use under a lock on the
 * class and then reused. The URL it was built with therefore stays fixed even if the site
 * configuration changes later.
 */
package com.quarevan.financial.network;

import com.lanrovan.android.financelib.http.generate.ApiGenerate;
import com.lanrovan.android.financelib.http.http2.adapter.RxJava2CallAdapterFactory;

public final class ApiFactory {

    private static volatile ApiGenerate generator;
    private static volatile ApiGenerate hiveGenerator;

    private ApiFactory() {
    }

    public static <T> T create(Class<T> api) {
        // All services from create share one generator, bound to the base URL read on the first
        // call.
        return getGenerator().create(api);
    }

    public static <T> T createHive(Class<T> service) {
        return getHiveGenerator().create(service);
    }

    private static ApiGenerate getGenerator() {
        if (generator == null) {
            // The volatile field lets the unlocked first check see a fully built generator, and
            // the second check stops two threads that both saw null from building it twice.
            synchronized (ApiFactory.class) {
                if (generator == null) {
                    generator = buildGenerator(HttpSiteConfig.getBaseUrl());
                }
            }
        }
        return generator;
    }

    private static ApiGenerate getHiveGenerator() {
        if (hiveGenerator == null) {
            synchronized (ApiFactory.class) {
                if (hiveGenerator == null) {
                    hiveGenerator = buildGenerator(HttpSiteConfig.getHiveUrl());
                }
            }
        }
        return hiveGenerator;
    }

    /**
     * Builds a new generator with an RxJava 2 call adapter on every call; nothing is cached here.
     */
    public static ApiGenerate buildGenerator(String baseUrl) {
        return new ApiGenerate.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
