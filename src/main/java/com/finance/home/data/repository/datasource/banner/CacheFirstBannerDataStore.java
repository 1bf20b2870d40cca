/*
 * Loads the banner list by first requesting it from Api and, if that request errors, switching to
 * ApiCache's copy. It then unwraps each BannerListBean into its list of banners.
 */
package com.finance.home.data.repository.datasource.banner;

import com.finance.home.data.cache.volley.ApiCache;
import com.finance.home.data.entity.BannerBean;
import com.finance.home.data.entity.BannerListBean;
import com.finance.home.data.net.Api;
import com.finance.home.data.repository.datasource.BannerDataStore;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 实现cache-first的数据源。
 */
public class CacheFirstBannerDataStore implements BannerDataStore
{

    private final Api api;
    private final ApiCache apiCache;

    CacheFirstBannerDataStore(Api api, ApiCache apiCache)
    {
        this.api = api;
        this.apiCache = apiCache;
    }

    @Override
    public Observable<List<BannerBean>> getBanners()
    {
        // Both sources get the argument 0. apiCache.getBanner(0) is called here, when getBanners
        // runs, not when an error arrives; only the subscription to it waits for the failure. An
        // error from the cache source itself reaches the subscriber.
        return api.getBanner(0)
                .onErrorResumeNext(apiCache.getBanner(0))
                .map(new Func1<BannerListBean, List<BannerBean>>()
                {
                    @Override
                    public List<BannerBean> call(BannerListBean bannerListBean)
                    {
                        return extractBanners(bannerListBean);
                    }

                    // Whatever getBanners returns, including an empty list, becomes the emitted
                    // value.
                    private List<BannerBean> extractBanners(BannerListBean bannerListBean)
                    {
                        return bannerListBean.getBanners();
                    }
                });
    }
}
