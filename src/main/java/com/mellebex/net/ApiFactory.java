/*
 * Hands out implementations of API interfaces from four ApiGenerate instances, one for each base
 * URL taken from Constants. Each createXApi method fetches its generator, building it on first
 * use, and then calls create with the given interface class. Building uses double-checked locking
 * on ApiFactory.class, so all four generators share one lock. The volatile fields ensure that a
 * thread which sees a non-null generator also sees it fully built. Once built, a generator is
 * reused for the life of the process.
 */
package com.mellebex.net;

import com.lanrovan.android.financelib.http.generate.ApiGenerate;
import com.lanrovan.android.financelib.http.http2.adapter.RxJava2CallAdapterFactory;

public final class ApiFactory {

    /**
     * Null until the matching accessor first runs, and only that accessor ever assigns it.
     */
    private static volatile ApiGenerate primaryGenerate;
    private static volatile ApiGenerate secondaryGenerate;
    private static volatile ApiGenerate tertiaryGenerate;
    private static volatile ApiGenerate quaternaryGenerate;

    private ApiFactory() {

    }

    public static <T> T createApi(Class<T> clazz) {
        return primaryGenerator().create(clazz);
    }

    public static <T> T createSecondApi(Class<T> clazz) {
        return secondaryGenerator().create(clazz);
    }

    public static <T> T createThirdApi(Class<T> clazz) {
        return tertiaryGenerator().create(clazz);
    }

    public static <T> T createFourthApi(Class<T> clazz) {
        return quaternaryGenerator().create(clazz);
    }

    private static ApiGenerate primaryGenerator() {
        if (primaryGenerate == null) {
            synchronized (ApiFactory.class) {
                // The second check stops a thread that waited on the lock from building a
                // duplicate after another thread has already assigned the field.
                if (primaryGenerate == null) {
                    primaryGenerate = buildGenerate(Constants.primaryBaseUrl());
                }
            }
        }
        return primaryGenerate;
    }

    private static ApiGenerate secondaryGenerator() {
        if (secondaryGenerate == null) {
            synchronized (ApiFactory.class) {
                if (secondaryGenerate == null) {
                    secondaryGenerate = buildGenerate(Constants.secondaryBaseUrl());
                }
            }
        }
        return secondaryGenerate;
    }

    private static ApiGenerate tertiaryGenerator() {
        if (tertiaryGenerate == null) {
            synchronized (ApiFactory.class) {
                if (tertiaryGenerate == null) {
                    tertiaryGenerate = buildGenerate(Constants.tertiaryBaseUrl());
                }
            }
        }
        return tertiaryGenerate;
    }

    private static ApiGenerate quaternaryGenerator() {
        if (quaternaryGenerate == null) {
            synchronized (ApiFactory.class) {
                if (quaternaryGenerate == null) {
                    quaternaryGenerate = buildGenerate(Constants.quaternaryBaseUrl());
                }
            }
        }
        return quaternaryGenerate;
    }

    private static ApiGenerate buildGenerate(String url) {
        // Every generator gets the same RxJava2 call adapter factory; only the base URL differs
        // between the four.
        return new ApiGenerate.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
