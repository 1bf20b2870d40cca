/*
 * Supplies the newer market banners by emitting the config value ConfigApi already caches, then
 * the result of a remote fetch delivered through RxConfigCallbackWrapper.
 */
package com.finance.home.data.repository.datasource.marketNewerBanner;

import com.finance.home.data.entity.MarketBannersBean;
import com.finance.home.data.net.ConfigApi;
import com.finance.home.data.repository.datasource.MarketBannerDataStore;
import com.finance.home.data.repository.datasource.RxConfigCallbackWrapper;

import rx.Observable;

public class CacheFirstMarketBannerDataStore implements MarketBannerDataStore{

    private final ConfigApi configApi;
    CacheFirstMarketBannerDataStore(ConfigApi configApi) {
        this.configApi = configApi;
    }

    /**
     * 不使用Volley 插件缓存，先发出配置的缓存值，再发出远程请求的结果
     * @return bean
     */
    @Override
    public Observable<MarketBannersBean> getMarketBanners() {
        RxConfigCallbackWrapper<MarketBannersBean> configCallback = new RxConfigCallbackWrapper<>();
        // The fetch starts before the stream is built, so it runs even if nobody subscribes. The
        // cached value is also read now, not at subscription.
        configApi.getNewerMarketBanners().fetch(configCallback);
        // With concatDelayError, a fetch error is reported only after the cached value has been
        // emitted.
        return Observable.concatDelayError(
                Observable.just(configApi.getNewerMarketBanners().getCached()),
                configCallback.asObservable());
    }
}
