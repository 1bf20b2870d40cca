/*
 * Supplies four home-page config entries, each as a Store that pairs a network fetch with a local
 * cache under one config key. ConfigFactory passes a DataCafe to Impl, whose constructor builds
 * one cloud provider and one cache provider per entry. Each cloud provider posts a HiveBody naming
 * its key through ConfigApiCloudApi_ and maps the reply into Res, while the matching cache
 * provider reads and writes the cache entry under that same key. The four getters only wrap an
 * already-built pair in a ConfigStore, so every Store returned by one Impl reuses that Impl's
 * providers.
 */
package com.finance.home.data.net;

import com.finance.home.data.entity.HomeHeadNewerIMGBean;
import com.finance.home.data.entity.MarketBannersBean;
import com.finance.home.data.entity.NewerEntranceConfigBean;
import com.finance.home.data.entity.OldEntranceConfigBean;
import com.lanrovan.configsdk.java.lib.Config1;
import com.lanrovan.configsdk.java.lib.ConfigBeanMapper;
import com.lanrovan.configsdk.java.lib.HiveBody;
import com.lanrovan.configsdk.java.lib.HiveConfig;
import com.lanrovan.datacafe.Cache;
import com.lanrovan.datacafe.ConfigStore;
import com.lanrovan.datacafe.DataCafe;
import com.lanrovan.datacafe.Res;
import com.lanrovan.datacafe.Store;
import com.lanrovan.datacafe.annotation.Config;
import com.lanrovan.datacafe.annotation.Hive;
import com.lanrovan.datacafe.config.CacheAdapter;
import com.lanrovan.datacafe.config.CacheProvider;
import com.lanrovan.datacafe.config.CloudProvider;
import com.lanrovan.datacafe.config.DefaultCacheAdapter;

import rx.Observable;

/**
 * Each method pairs a cloud request and a local cache for a single config key. Impl
 * builds a fresh Store on every call.
 */
@Hive
public interface ConfigApi {

    /**
     * @return newer entrance config
     */
    @Config
    Store<NewerEntranceConfigBean> getNewerEntranceConfig();

    /**
     * 获取新手市场 banner 配置信息
     */
    @Config
    Store<MarketBannersBean> getNewerMarketBanners();

    /**
     * 获取老用户栏目配置信息
     */
    @Config
    Store<OldEntranceConfigBean> getOldEntranceConfig();


    /**
     * 获取首页新手用户头图
     */
    @Config
    Store<HomeHeadNewerIMGBean> getNewerHeadIMG();


    /**
     * Holds no state; the DataCafe passed in decides which network client and cache every provider
     * of the resulting Impl uses.
     */
    public static class ConfigFactory {


        /**
         * Every call builds a new Impl with its own set of providers.
         */
        public ConfigApi create(DataCafe dataCafe) {
            return new Impl(dataCafe);
        }
    }

    /**
     * Cache side of the newer-user entrance entry, keyed by homeEntrance_unlogged; the other three
     * cache providers repeat this shape with their own key and bean type.
     */
    public static class GetNewerEntranceConfigCacheProvider extends CacheProvider<NewerEntranceConfigBean> {

        private final CacheAdapter<NewerEntranceConfigBean> cacheConvert;
        private final Cache cache;

        public GetNewerEntranceConfigCacheProvider(CacheAdapter<NewerEntranceConfigBean> cacheConvert, Cache cache) {
            this.cacheConvert = cacheConvert;
            this.cache = cache;
        }

        @Override
        public NewerEntranceConfigBean get() {
            // The lookup key is derived from the raw key string through cacheConvert.a(cache, ...)
            // exactly as in store, so a read finds what store wrote; the cached object is cast to
            // the bean type and passed through cacheConvert.b before being returned.
            return cacheConvert.b(cache, (NewerEntranceConfigBean) cache.a(cacheConvert.a(cache, "homeEntrance_unlogged")));
        }

        @Override
        public NewerEntranceConfigBean store(NewerEntranceConfigBean store) {
            // The adapter's result, not the argument, is what gets cached and returned, so callers
            // should keep the returned bean rather than the one they passed in.
            final NewerEntranceConfigBean bean = cacheConvert.a(cache, store);
            // Writes under the same derived key that get reads; changing the literal here without
            // also changing it in get and in the cloud provider's HiveBody would put cache and
            // network on different entries.
            cache.a(cacheConvert.a(cache, "homeEntrance_unlogged"), bean);
            return bean;
        }

    }

    /**
     * Network side of the same entry; the key in its HiveBody must stay equal to the key used by
     * GetNewerEntranceConfigCacheProvider.
     */
    public static class GetNewerEntranceConfigCloudProvider extends CloudProvider<Res<NewerEntranceConfigBean>> {

        private final ConfigApiCloudApi_ configApi;
        private final ConfigBeanMapper<NewerEntranceConfigBean> mapper;

        public GetNewerEntranceConfigCloudProvider(ConfigApiCloudApi_ configApi, ConfigBeanMapper<NewerEntranceConfigBean> mapper) {
            this.configApi = configApi;
            this.mapper = mapper;
        }


        @Override
        public Observable<Res<NewerEntranceConfigBean>> request() {
            // Builds a new HiveBody on every request with an empty first field, the string
            // frontconfig and a one-element key array; the reply, typed HiveConfig<Config1<T>>, is
            // unwrapped by HiveConfig.MapFunc and then by Config1.MapFunc with the mapper, ending
            // as Res<T>.
            return configApi
                    .getGetNewerEntranceConfig(new HiveBody(
                        "",
                        "frontconfig",
                        new String[]{"homeEntrance_unlogged"}
                ))
                    .map(new HiveConfig.MapFunc<>())
                    .map(new Config1.MapFunc<>(mapper));
        }

    }

    /**
     * Same pattern as the newer-entrance cache provider, keyed by home_new_head_img.
     */
    public static class GetNewerHeadIMGCacheProvider extends CacheProvider<HomeHeadNewerIMGBean> {

        private final CacheAdapter<HomeHeadNewerIMGBean> cacheConvert;
        private final Cache cache;

        public GetNewerHeadIMGCacheProvider(CacheAdapter<HomeHeadNewerIMGBean> cacheConvert, Cache cache) {
            this.cacheConvert = cacheConvert;
            this.cache = cache;
        }

        @Override
        public HomeHeadNewerIMGBean get() {
            return cacheConvert.b(cache, (HomeHeadNewerIMGBean) cache.a(cacheConvert.a(cache, "home_new_head_img")));
        }

        @Override
        public HomeHeadNewerIMGBean store(HomeHeadNewerIMGBean store) {
            final HomeHeadNewerIMGBean bean = cacheConvert.a(cache, store);
            cache.a(cacheConvert.a(cache, "home_new_head_img"), bean);
            return bean;
        }

    }

    /**
     * Same request chain as the other cloud providers, differing only in the endpoint method, bean
     * type and key.
     */
    public static class GetNewerHeadIMGCloudProvider extends CloudProvider<Res<HomeHeadNewerIMGBean>> {

        private final ConfigApiCloudApi_ configApi;
        private final ConfigBeanMapper<HomeHeadNewerIMGBean> mapper;

        public GetNewerHeadIMGCloudProvider(ConfigApiCloudApi_ configApi, ConfigBeanMapper<HomeHeadNewerIMGBean> mapper) {
            this.configApi = configApi;
            this.mapper = mapper;
        }


        /**
         * Posts the key home_new_head_img, matching GetNewerHeadIMGCacheProvider.
         */
        @Override
        public Observable<Res<HomeHeadNewerIMGBean>> request() {
            return configApi
                    .getGetNewerHeadIMG(new HiveBody(
                            "",
                            "frontconfig",
                            new String[]{"home_new_head_img"}
                    ))
                    .map(new HiveConfig.MapFunc<>())
                    .map(new Config1.MapFunc<>(mapper));
        }

    }

    /**
     * Same pattern as the other cache providers, keyed by home_new_mark_banner.
     */
    public static class GetNewerMarketBannersCacheProvider extends CacheProvider<MarketBannersBean> {

        private final CacheAdapter<MarketBannersBean> cacheConvert;
        private final Cache cache;

        public GetNewerMarketBannersCacheProvider(CacheAdapter<MarketBannersBean> cacheConvert, Cache cache) {
            this.cacheConvert = cacheConvert;
            this.cache = cache;
        }

        @Override
        public MarketBannersBean get() {
            return cacheConvert.b(cache, (MarketBannersBean) cache.a(cacheConvert.a(cache, "home_new_mark_banner")));
        }

        @Override
        public MarketBannersBean store(MarketBannersBean store) {
            final MarketBannersBean bean = cacheConvert.a(cache, store);
            cache.a(cacheConvert.a(cache, "home_new_mark_banner"), bean);
            return bean;
        }

    }

    /**
     * Cloud counterpart of GetNewerMarketBannersCacheProvider; the two share the key
     * home_new_mark_banner.
     */
    public static class GetNewerMarketBannersCloudProvider extends CloudProvider<Res<MarketBannersBean>> {

        private final ConfigApiCloudApi_ configApi;
        private final ConfigBeanMapper<MarketBannersBean> mapper;

        public GetNewerMarketBannersCloudProvider(ConfigApiCloudApi_ configApi, ConfigBeanMapper<MarketBannersBean> mapper) {
            this.configApi = configApi;
            this.mapper = mapper;
        }


        @Override
        public Observable<Res<MarketBannersBean>> request() {
            return configApi
                    .getGetNewerMarketBanners(new HiveBody(
                        "",
                        "frontconfig",
                        new String[]{"home_new_mark_banner"}
                ))
                    .map(new HiveConfig.MapFunc<>())
                    .map(new Config1.MapFunc<>(mapper));
        }

    }

    /**
     * Same pattern again, keyed by homeEntrance_logged, the counterpart of the
     * homeEntrance_unlogged key used for the newer-user entrance.
     */
    public static class GetOldEntranceConfigCacheProvider extends CacheProvider<OldEntranceConfigBean> {

        private final CacheAdapter<OldEntranceConfigBean> cacheConvert;
        private final Cache cache;

        public GetOldEntranceConfigCacheProvider(CacheAdapter<OldEntranceConfigBean> cacheConvert, Cache cache) {
            this.cacheConvert = cacheConvert;
            this.cache = cache;
        }

        @Override
        public OldEntranceConfigBean get() {
            return cacheConvert.b(cache, (OldEntranceConfigBean) cache.a(cacheConvert.a(cache, "homeEntrance_logged")));
        }

        @Override
        public OldEntranceConfigBean store(OldEntranceConfigBean store) {
            final OldEntranceConfigBean bean = cacheConvert.a(cache, store);
            cache.a(cacheConvert.a(cache, "homeEntrance_logged"), bean);
            return bean;
        }

    }

    /**
     * Cloud counterpart of GetOldEntranceConfigCacheProvider, posting homeEntrance_logged.
     */
    public static class GetOldEntranceConfigCloudProvider extends CloudProvider<Res<OldEntranceConfigBean>> {

        private final ConfigApiCloudApi_ configApi;
        private final ConfigBeanMapper<OldEntranceConfigBean> mapper;

        public GetOldEntranceConfigCloudProvider(ConfigApiCloudApi_ configApi, ConfigBeanMapper<OldEntranceConfigBean> mapper) {
            this.configApi = configApi;
            this.mapper = mapper;
        }


        @Override
        public Observable<Res<OldEntranceConfigBean>> request() {
            return configApi
                    .getGetOldEntranceConfig(new HiveBody(
                    "",
                    "frontconfig",
                    new String[]{"homeEntrance_logged"}
            ))
                    .map(new HiveConfig.MapFunc<>())
                    .map(new Config1.MapFunc<>(mapper));
        }

    }

    /**
     * All providers are final and created in the constructor, so the getters never touch DataCafe
     * again and only allocate a ConfigStore.
     */
    public static class Impl implements ConfigApi {


        private final DataCafe dataCafe;


        //老用户栏目配置
        private final GetOldEntranceConfigCacheProvider oldEntranceConfigCacheProvider;
        private final GetOldEntranceConfigCloudProvider oldEntranceConfigCloudProvider;

        //新手用户栏目配置
        private final GetNewerEntranceConfigCacheProvider newerEntranceConfigCacheProvider;
        private final GetNewerEntranceConfigCloudProvider newerEntranceConfigCloudProvider;

        //新栏目  市场配置
        private final GetNewerMarketBannersCacheProvider newerMarketBannersCacheProvider;
        private final GetNewerMarketBannersCloudProvider newerMarketBannersCloudProvider;

        //首页 新手头图
        private final GetNewerHeadIMGCacheProvider newerHeadIMGCacheProvider;
        private final GetNewerHeadIMGCloudProvider newerHeadIMGCloudProvider;


        /**
         * The warning is suppressed because DefaultCacheAdapter is created as a raw type and
         * passed where a typed CacheAdapter is expected.
         */
        @SuppressWarnings("unchecked")
        public Impl(DataCafe dataCafe) {
            this.dataCafe = dataCafe;

            // One ConfigApiCloudApi_ instance is created here and shared by all four cloud
            // providers, while each cache provider gets its own DefaultCacheAdapter and the cache
            // returned by a separate dataCafe.c() call.
            final ConfigApiCloudApi_ configApi = dataCafe.b().create(ConfigApiCloudApi_.class);
            oldEntranceConfigCacheProvider =
                    new GetOldEntranceConfigCacheProvider(new DefaultCacheAdapter(), dataCafe.c());
            oldEntranceConfigCloudProvider =
                    new GetOldEntranceConfigCloudProvider(configApi, new ConfigBeanMapper<>());

            newerEntranceConfigCacheProvider =
                    new GetNewerEntranceConfigCacheProvider(new DefaultCacheAdapter(), dataCafe.c());
            newerEntranceConfigCloudProvider =
                    new GetNewerEntranceConfigCloudProvider(configApi, new ConfigBeanMapper<>());

            newerMarketBannersCacheProvider =
                    new GetNewerMarketBannersCacheProvider(new DefaultCacheAdapter(), dataCafe.c());
            newerMarketBannersCloudProvider =
                    new GetNewerMarketBannersCloudProvider(configApi, new ConfigBeanMapper<>());


            newerHeadIMGCacheProvider =
                    new GetNewerHeadIMGCacheProvider(new DefaultCacheAdapter(), dataCafe.c());
            newerHeadIMGCloudProvider =
                    new GetNewerHeadIMGCloudProvider(configApi, new ConfigBeanMapper<>());
        }


        @Override
        public Store<NewerEntranceConfigBean> getNewerEntranceConfig() {
            // Every getter passes the cloud provider first and the cache provider second, with
            // null as the third argument in all four.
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
}
