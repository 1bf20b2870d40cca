package com.finance.home.data.net;

import com.finance.home.data.entity.OldEntranceConfigBean;
import com.lanrovan.datacafe.Cache;
import com.lanrovan.datacafe.config.CacheAdapter;
import com.lanrovan.datacafe.config.CacheProvider;

public class ConfigApi$GetOldEntranceConfigCacheProvider extends CacheProvider<OldEntranceConfigBean> {

    private final CacheAdapter<OldEntranceConfigBean> cacheConvert;
    private final Cache cache;

    public ConfigApi$GetOldEntranceConfigCacheProvider(CacheAdapter<OldEntranceConfigBean> cacheConvert, Cache cache) {
        this.cacheConvert = cacheConvert;
        this.cache = cache;
    }

    @Override
    public OldEntranceConfigBean get() {
        // Reads under "homeEntrance_logged", the same key store writes and the cloud provider
        // requests. All three must stay equal.
        return cacheConvert.b(cache, (OldEntranceConfigBean) cache.a(cacheConvert.a(cache, "homeEntrance_logged")));
    }

    @Override
    public OldEntranceConfigBean store(OldEntranceConfigBean store) {
        // Returns the converted bean that was cached, not the argument, so callers should keep the
        // result.
        final OldEntranceConfigBean bean = cacheConvert.a(cache, store);
        cache.a(cacheConvert.a(cache, "homeEntrance_logged"), bean);
        return bean;
    }

}
