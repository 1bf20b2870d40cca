/*
 * Supplies the application-wide Dagger bindings and pulls in the repository bindings through
 * RepositoryModule. These cover the Context, the HTTP service interfaces and their caches, the
 * config client and the thread abstractions. Two ApiGenerate builders, qualified "api" and
 * "fundApi", each point at their own base URL and feed the matching service and cache providers. A
 * wrong qualifier would therefore wire a service to the other host. ConfigApi comes from DataCafe
 * instead, which runs on the shared OkHttpClient and is keyed by the current user. Every binding
 * is @Singleton, so each object is created once per component.
 */
package com.finance.home.presentation.internal.di.module;

import android.app.Application;
import android.content.Context;

import com.finance.home.data.JobExecutor;
import com.finance.home.data.cache.config.ConfigCache;
import com.finance.home.data.cache.config.HawkConfigCache;
import com.finance.home.data.cache.volley.ApiCache;
import com.finance.home.data.cache.volley.FundApiCache;
import com.finance.home.data.net.Api;
import com.finance.home.data.net.ConfigApi;
import com.finance.home.data.net.FundApi;
import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.presentation.Constants;
import com.finance.home.presentation.UIThread;
import com.lanrovan.android.financelib.http.generate.ApiGenerate;
import com.lanrovan.android.financelib.http.generate.adapter.RxJavaCallAdapterFactory;
import com.lanrovan.datacafe.DataCafe;
import com.lanrovan.lib.common.sdk.SDKManager;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@dagger.Module(includes = {RepositoryModule.class})
public class ApplicationModule {

    // The Application given to the constructor, handed out as the Context of the whole graph.
    private Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Context provideContext() {
        // The Application itself is returned, so consumers get an application-lifetime context
        // rather than one tied to a screen.
        return this.application;
    }

    @Provides
    @Singleton
    Api provideApi(@Named("api") ApiGenerate apiGenerate) {
        // Takes the "api"-qualified builder, so Api shares its base URL with ApiCache.
        return apiGenerate.create(Api.class);
    }

    @Provides
    @Singleton
    ApiCache provideApiCache(@Named("api") ApiGenerate apiGenerate) {
        // Built from the same "api" builder as Api, so the cache interface and the service agree
        // on host.
        return apiGenerate.createCache(ApiCache.class);
    }

    @Provides
    @Named("api")
    @Singleton
    ApiGenerate provideApiGenerate() {
        // Configures RxJava call adaptation on the general API base URL; the singleton scope keeps
        // this to one builder per component.
        return new ApiGenerate.Builder()
                .baseUrl(Constants.getApiUrl())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    FundApi provideFundApi(@Named("fundApi") ApiGenerate apiGenerate) {
        return apiGenerate.create(FundApi.class);
    }

    @Provides
    @Singleton
    FundApiCache provideFundApiCache(@Named("fundApi") ApiGenerate apiGenerate) {
        return apiGenerate.createCache(FundApiCache.class);
    }

    @Provides
    @Named("fundApi")
    @Singleton
    ApiGenerate provideFundApiGenerate() {
        // Same construction as the "api" builder, but against the fund base URL.
        return new ApiGenerate.Builder()
                .baseUrl(Constants.getFundApiUrl())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    ConfigApi provideConfigApi(DataCafe dataCafe) {
        // ConfigApi is created through DataCafe, so its requests use the OkHttpClient timeouts and
        // the per-user cache key.
        return dataCafe.create(ConfigApi.class);
    }

    @Provides
    @Named("configApi")
    @Singleton
    ApiGenerate provideConfigApiGenerate() {
        // Builds against the config base URL, the same URL DataCafe is given.
        return new ApiGenerate.Builder()
                .baseUrl(Constants.getConfigApiUrl())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    DataCafe provideDataCafe(OkHttpClient client) {
        // The cache key is computed once, when the component first builds this singleton. It
        // therefore reflects the user at that moment.
        return DataCafe.builder()
                .client(client)
                .baseUrl(Constants.getConfigApiUrl())
                .cacheKey(buildCacheKey())
                .build();
    }

    @Provides
    @Singleton
    OkHttpClient provideClient() {
        // Connect, read and write each time out after 3 seconds. This client backs DataCafe.
        return new OkHttpClient.Builder()
                .connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS)
                .build();
    }

    // Per-user key; falls back to the shared one when there is no valid user id.
    private String buildCacheKey() {
        // No user info at all yields the shared key "home".
        if (SDKManager.getInstance().getUserInfo() == null) {
            return "home";
        }
        long userId = SDKManager.getInstance().getUserInfo().getUid();
        // A uid of zero or below is treated the same as no user.
        if (userId <= 0) {
            return "home";
        }
        // For example, uid 42 gives "42_home".
        return userId + "_home";
    }

    @Provides
    @Singleton
    ConfigCache provideConfigCache(HawkConfigCache cache) {
        // Binds the interface to HawkConfigCache, so callers depend only on ConfigCache.
        return cache;
    }

    @Provides
    @Singleton
    PostExecutionThread providePostExecutionThread(UIThread uiThread) {
        // UIThread serves as the domain layer's PostExecutionThread, the scheduler results are
        // delivered on.
        return uiThread;
    }

    @Provides
    @Singleton
    ThreadExecutor provideThreadExecutor(JobExecutor executor) {
        // JobExecutor is taken from the graph, so Dagger must itself be able to construct it.
        return executor;
    }
}
