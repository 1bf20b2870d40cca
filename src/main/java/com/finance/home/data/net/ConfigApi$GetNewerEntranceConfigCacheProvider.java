package com.finance.home.data.net;

import com.finance.home.data.entity.NewerEntranceConfigBean;
import com.lanrovan.datacafe.Cache;
import com.lanrovan.datacafe.config.CacheAdapter;
import com.lanrovan.datacafe.config.CacheProvider;

public class ConfigApi$GetNewerEntranceConfigCacheProvider extends CacheProvider<NewerEntranceConfigBean> {

    private final CacheAdapter<NewerEntranceConfigBean> cacheConvert;
    private final Cache cache;

    public ConfigApi$GetNewerEntranceConfigCacheProvider(CacheAdapter<NewerEntranceConfigBean> cacheConvert, Cache cache) {
        this.cacheConvert = cacheConvert;
        this.cache = cache;
    }

    @Override
    public NewerEntranceConfigBean get() {
        // Uses the same key string that store writes and the cloud provider requests. All three
        // must stay identical, or reads stop seeing what store wrote.
        return cacheConvert.b(cache, (NewerEntranceConfigBean) cache.a(cacheConvert.a(cache, "homeEntrance_unlogged")));
    }

    @Override
    public NewerEntranceConfigBean store(NewerEntranceConfigBean store) {
        // Returns the converted bean, not the argument, so callers should keep the return value.
        final NewerEntranceConfigBean bean = cacheConvert.a(cache, store);
        cache.a(cacheConvert.a(cache, "homeEntrance_unlogged"), bean);
        return bean;
    }

}
