package com.finance.shelf.shelf2.presentation.internal.di.module;

import com.finance.shelf.data.net.ApiImp;
import com.finance.shelf.shelf2.data.JobExecutor;
import com.finance.shelf.shelf2.data.cache.ApiCache;
import com.finance.shelf.shelf2.data.net.Api;
import com.finance.shelf.shelf2.data.net.ConfigApi;
import com.finance.shelf.shelf2.presentation.UIThread;
import com.lanrovan.android.finance.domain.executor.PostExecutionThread;
import com.lanrovan.android.finance.domain.executor.ThreadExecutor;
import com.lanrovan.android.financelib.http.generate.ApiGenerate;
import com.lanrovan.android.financelib.http.generate.adapter.RxJavaCallAdapterFactory;
import com.lanrovan.datacafe.DataCafe;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Provides;
import okhttp3.OkHttpClient;

/**
 * Shelf v2 bindings: the shelf api and its cache on the finance api host (ApiImp.ApiHost), the
 * config api through DataCafe on the node api host, and the threads of the use cases.
 */
@dagger.Module(includes = {RepositoryModule.class})
public class ApplicationModule {
    @Provides
    @Singleton
    ThreadExecutor provideThreadExecutor(JobExecutor executor) {
        return executor;
    }

    @Provides
    @Singleton
    PostExecutionThread providePostExecutionThread(UIThread uiThread) {
        return uiThread;
    }

    @Provides
    @Singleton
    ApiGenerate provideApiGenerate() {
        return new ApiGenerate.Builder()
                .baseUrl(ApiImp.ApiHost)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    Api provideApi(ApiGenerate apiGenerate) {
        return apiGenerate.create(Api.class);
    }

    // Api and ApiCache share one ApiGenerate, so the cache answers what the network stored.
    @Provides
    @Singleton
    ApiCache provideApiCache(ApiGenerate apiGenerate) {
        return apiGenerate.createCache(ApiCache.class);
    }

    @Provides
    @Singleton
    OkHttpClient provideClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    @Singleton
    DataCafe provideDataCafe(OkHttpClient client) {
        return DataCafe.builder()
                .client(client)
                .baseUrl(ApiImp.NodeApiHost)
                .cacheKey(buildCacheKey())
                .build();
    }

    @Provides
    @Singleton
    ConfigApi provideConfigApi(DataCafe dataCafe) {
        return dataCafe.create(ConfigApi.class);
    }

    // Per-user key; the shared one when there is no signed-in user.
    private String buildCacheKey() {
        SDKManager.UserInfo user = SDKManager.getInstance().getUserInfo();
        if (user == null || user.getUid() <= 0) {
            return "shelf";
        }
        return user.getUid() + "_shelf";
    }
}
