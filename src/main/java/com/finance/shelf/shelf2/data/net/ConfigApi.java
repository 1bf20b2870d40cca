package com.finance.shelf.shelf2.data.net;

import com.finance.shelf.data.entity.OldEntranceConfigBean;
import com.finance.shelf.shelf2.data.entity.BannerBean;
import com.finance.shelf.shelf2.data.entity.BannersBean;
import com.finance.shelf.shelf2.data.entity.MoreBean;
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

import java.util.Map;

import rx.Observable;

/**
 * Shelf config keys; each method gives the store of one key (Impl builds a fresh Store
 * on every call).
 */
@Hive
public interface ConfigApi {
    @Config
    Store<BannerBean> shelfBanner();

    @Config
    Store<BannersBean> shelfBanners();

    @Config
    Store<MoreBean> more();

    /**
     * The function entrances of the shelf, by entrance key.
     */
    @Config
    Store<Map<String, OldEntranceConfigBean.ConfigBean>> wcbShelfEntranceConfig();

    public static class ConfigFactory {
        /**
         * Every call builds a new Impl with its own set of providers.
         */
        public ConfigApi create(DataCafe dataCafe) {
            return new Impl(dataCafe);
        }
    }

    public static class Impl implements ConfigApi {
        private static final String GROUP = "frontconfig";

        private final ConfigApiCloudApi_ configApi;

        private final Cache cache;

        public Impl(DataCafe dataCafe) {
            this.configApi = dataCafe.b().create(ConfigApiCloudApi_.class);
            this.cache = dataCafe.c();
        }

        @Override
        public Store<BannerBean> shelfBanner() {
            return new ConfigStore<>(new CloudProvider<Res<BannerBean>>() {
                @Override
                public Observable<Res<BannerBean>> request() {
                    return configApi.getShelfBanner(body("shelfBanner"))
                            .map(new HiveConfig.MapFunc<Config1<BannerBean>>())
                            .map(new Config1.MapFunc<>(new ConfigBeanMapper<BannerBean>()));
                }
            }, new KeyCacheProvider<BannerBean>(cache, "shelfBanner"), null);
        }

        @Override
        public Store<BannersBean> shelfBanners() {
            return new ConfigStore<>(new CloudProvider<Res<BannersBean>>() {
                @Override
                public Observable<Res<BannersBean>> request() {
                    return configApi.getShelfBanners(body("shelfBanners"))
                            .map(new HiveConfig.MapFunc<Config1<BannersBean>>())
                            .map(new Config1.MapFunc<>(new ConfigBeanMapper<BannersBean>()));
                }
            }, new KeyCacheProvider<BannersBean>(cache, "shelfBanners"), null);
        }

        @Override
        public Store<MoreBean> more() {
            return new ConfigStore<>(new CloudProvider<Res<MoreBean>>() {
                @Override
                public Observable<Res<MoreBean>> request() {
                    return configApi.getMore(body("shelfMore"))
                            .map(new HiveConfig.MapFunc<Config1<MoreBean>>())
                            .map(new Config1.MapFunc<>(new ConfigBeanMapper<MoreBean>()));
                }
            }, new KeyCacheProvider<MoreBean>(cache, "shelfMore"), null);
        }

        @Override
        public Store<Map<String, OldEntranceConfigBean.ConfigBean>> wcbShelfEntranceConfig() {
            return new ConfigStore<>(new CloudProvider<Res<Map<String, OldEntranceConfigBean.ConfigBean>>>() {
                @Override
                public Observable<Res<Map<String, OldEntranceConfigBean.ConfigBean>>> request() {
                    return configApi.getWcbShelfEntranceConfig(body("wcbShelfEntranceConfig"))
                            .map(new HiveConfig.MapFunc<Config1<Map<String, OldEntranceConfigBean.ConfigBean>>>())
                            .map(new Config1.MapFunc<>(new ConfigBeanMapper<Map<String, OldEntranceConfigBean.ConfigBean>>()));
                }
            }, new KeyCacheProvider<Map<String, OldEntranceConfigBean.ConfigBean>>(cache, "wcbShelfEntranceConfig"), null);
        }

        private static HiveBody body(String key) {
            return new HiveBody("", GROUP, new String[]{key});
        }

        /**
         * Keeps the value of one key in the DataCafe cache; reads and writes use the same key.
         */
        private static final class KeyCacheProvider<T> extends CacheProvider<T> {
            private final CacheAdapter<T> cacheConvert = new DefaultCacheAdapter<>();

            private final Cache cache;

            private final String key;

            KeyCacheProvider(Cache cache, String key) {
                this.cache = cache;
                this.key = key;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                return cacheConvert.b(cache, (T) cache.a(cacheConvert.a(cache, key)));
            }

            @Override
            public T store(T value) {
                final T bean = cacheConvert.a(cache, value);
                cache.a(cacheConvert.a(cache, key), bean);
                return bean;
            }
        }
    }
}
