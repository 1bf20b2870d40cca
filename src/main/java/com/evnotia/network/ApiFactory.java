/*
 * Builds and caches two ApiGenerate instances, one on HttpSiteConfig's base URL and one on its
 * hive URL, and creates service interfaces from them. Each generator is built lazily on first use
 * with double-checked locking, so the URL read at that moment is kept for the process. Later
 * changes to HttpSiteConfig.sSite do not affect a generator that is already built.
 */
package com.evnotia.network;

import com.lanrovan.android.financelib.http.generate.ApiGenerate;
import com.lanrovan.android.financelib.http.http2.adapter.RxJava2CallAdapterFactory;

/**
 * 描述: ApiService生成工厂，接口都在 {@link com.evnotia.network.api}包中
 */
public final class ApiFactory {
    /**
     * volatile makes a fully built generator visible to threads that read it outside the lock.
     */
    private static volatile ApiGenerate apiGenerator;

    private static volatile ApiGenerate hiveGenerator;

    private ApiFactory() {
    }

    public static <T> T create(Class<T> tClass) {
        return getApiGenerator().create(tClass);
    }

    public static <T> T createHive(Class<T> tClass) {
        return getHiveGenerator().create(tClass);
    }

    private static ApiGenerate getApiGenerator() {
        if (apiGenerator == null) {
            synchronized (ApiFactory.class) {
                if (apiGenerator == null) {
                    apiGenerator = buildGenerator(HttpSiteConfig.getBaseUrl());
                }
            }
        }
        return apiGenerator;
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

    private static ApiGenerate buildGenerator(String baseUrl) {
        return new ApiGenerate.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
