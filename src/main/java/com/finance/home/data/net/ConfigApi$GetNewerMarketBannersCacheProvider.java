package com.finance.home.data.net;

import com.finance.home.data.entity.MarketBannersBean;
import com.lanrovan.datacafe.Cache;
import com.lanrovan.datacafe.config.CacheAdapter;
import com.lanrovan.datacafe.config.CacheProvider;

public class ConfigApi$GetNewerMarketBannersCacheProvider extends CacheProvider<MarketBannersBean> {

    private final CacheAdapter<MarketBannersBean> cacheConvert;
    private final Cache cache;

    public ConfigApi$GetNewerMarketBannersCacheProvider(CacheAdapter<MarketBannersBean> cacheConvert, Cache cache) {
        this.cacheConvert = cacheConvert;
        this.cache = cache;
    }

    @Override
    public MarketBannersBean get() {
        // The key "home_new_mark_banner" must match the one store writes and the cloud provider
        // requests, or cached values go unread.
        return cacheConvert.b(cache, (MarketBannersBean) cache.a(cacheConvert.a(cache, "home_new_mark_banner")));
    }

    @Override
    public MarketBannersBean store(MarketBannersBean store) {
        // The converted bean is cached and returned; callers should use the return value, not the
        // argument.
        final MarketBannersBean bean = cacheConvert.a(cache, store);
        cache.a(cacheConvert.a(cache, "home_new_mark_banner"), bean);
        return bean;
    }

}
