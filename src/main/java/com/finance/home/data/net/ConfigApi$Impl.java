package com.finance.home.data.net;

import com.finance.home.data.entity.HomeHeadNewerIMGBean;
import com.finance.home.data.entity.MarketBannersBean;
import com.finance.home.data.entity.NewerEntranceConfigBean;
import com.finance.home.data.entity.OldEntranceConfigBean;
import com.lanrovan.configsdk.java.lib.ConfigBeanMapper;
import com.lanrovan.datacafe.ConfigStore;
import com.lanrovan.datacafe.DataCafe;
import com.lanrovan.datacafe.Store;
import com.lanrovan.datacafe.config.DefaultCacheAdapter;

public class ConfigApi$Impl implements ConfigApi {


    private final DataCafe dataCafe;


    //老用户栏目配置
    private final ConfigApi$GetOldEntranceConfigCacheProvider oldEntranceConfigCacheProvider;
    private final ConfigApi$GetOldEntranceConfigCloudProvider oldEntranceConfigCloudProvider;

    //新手用户栏目配置
    private final ConfigApi$GetNewerEntranceConfigCacheProvider newerEntranceConfigCacheProvider;
    private final ConfigApi$GetNewerEntranceConfigCloudProvider newerEntranceConfigCloudProvider;

    //新栏目  市场配置
    private final ConfigApi$GetNewerMarketBannersCacheProvider newerMarketBannersCacheProvider;
    private final ConfigApi$GetNewerMarketBannersCloudProvider newerMarketBannersCloudProvider;

    //首页 新手头图
    private final ConfigApi$GetNewerHeadIMGCacheProvider newerHeadIMGCacheProvider;
    private final ConfigApi$GetNewerHeadIMGCloudProvider newerHeadIMGCloudProvider;


    /**
     * The suppression covers each raw DefaultCacheAdapter that is passed where a typed
     * CacheAdapter is expected.
     */
    @SuppressWarnings("unchecked")
    public ConfigApi$Impl(DataCafe dataCafe) {
        this.dataCafe = dataCafe;

        // One ConfigApiCloudApi_ instance is shared by all four cloud providers. Every provider is
        // built once here and reused by each Store the getters return.
        final ConfigApiCloudApi_ configApi = dataCafe.b().create(ConfigApiCloudApi_.class);
        // Each cache provider gets its own DefaultCacheAdapter alongside the value of
        // dataCafe.c(). Adding a config means adding a cache and cloud provider pair here and a
        // getter below.
        oldEntranceConfigCacheProvider =
                new ConfigApi$GetOldEntranceConfigCacheProvider(new DefaultCacheAdapter(), dataCafe.c());
        oldEntranceConfigCloudProvider =
                new ConfigApi$GetOldEntranceConfigCloudProvider(configApi, new ConfigBeanMapper<>());

        newerEntranceConfigCacheProvider =
                new ConfigApi$GetNewerEntranceConfigCacheProvider(new DefaultCacheAdapter(), dataCafe.c());
        newerEntranceConfigCloudProvider =
                new ConfigApi$GetNewerEntranceConfigCloudProvider(configApi, new ConfigBeanMapper<>());

        newerMarketBannersCacheProvider =
                new ConfigApi$GetNewerMarketBannersCacheProvider(new DefaultCacheAdapter(), dataCafe.c());
        newerMarketBannersCloudProvider =
                new ConfigApi$GetNewerMarketBannersCloudProvider(configApi, new ConfigBeanMapper<>());


        newerHeadIMGCacheProvider =
                new ConfigApi$GetNewerHeadIMGCacheProvider(new DefaultCacheAdapter(), dataCafe.c());
        newerHeadIMGCloudProvider =
                new ConfigApi$GetNewerHeadIMGCloudProvider(configApi, new ConfigBeanMapper<>());
    }


    @Override
    public Store<NewerEntranceConfigBean> getNewerEntranceConfig() {
        // A new ConfigStore is created on every call, with null as its third argument. Only the
        // providers are shared between calls.
        return new ConfigStore<>(newerEntranceConfigCloudProvider, newerEntranceConfigCacheProvider, null);
    }

    @Override
    public Store<MarketBannersBean> getNewerMarketBanners() {
        return new ConfigStore<>(newerMarketBannersCloudProvider, newerMarketBannersCacheProvider, null);
    }

    @Override
    public Store<OldEntranceConfigBean> getOldEntranceConfig() {
        return new ConfigStore<>(oldEntranceConfigCloudProvider, oldEntranceConfigCacheProvider, null);
    }

    @Override
    public Store<HomeHeadNewerIMGBean> getNewerHeadIMG() {
        return new ConfigStore<>(newerHeadIMGCloudProvider, newerHeadIMGCacheProvider, null);
    }
}
