package com.finance.home.data.net;

import com.finance.home.data.entity.HomeHeadNewerIMGBean;
import com.lanrovan.datacafe.Cache;
import com.lanrovan.datacafe.config.CacheAdapter;
import com.lanrovan.datacafe.config.CacheProvider;

public class ConfigApi$GetNewerHeadIMGCacheProvider extends CacheProvider<HomeHeadNewerIMGBean> {

    private final CacheAdapter<HomeHeadNewerIMGBean> cacheConvert;
    private final Cache cache;

    public ConfigApi$GetNewerHeadIMGCacheProvider(CacheAdapter<HomeHeadNewerIMGBean> cacheConvert, Cache cache) {
        this.cacheConvert = cacheConvert;
        this.cache = cache;
    }

    @Override
    public HomeHeadNewerIMGBean get() {
        // The key "home_new_head_img" must match the one store writes and the cloud provider
        // requests, or cached values go unread.
        return cacheConvert.b(cache, (HomeHeadNewerIMGBean) cache.a(cacheConvert.a(cache, "home_new_head_img")));
    }

    @Override
    public HomeHeadNewerIMGBean store(HomeHeadNewerIMGBean store) {
        // The converted bean is cached and returned; the argument itself is not what is stored.
        final HomeHeadNewerIMGBean bean = cacheConvert.a(cache, store);
        cache.a(cacheConvert.a(cache, "home_new_head_img"), bean);
        return bean;
    }

}
