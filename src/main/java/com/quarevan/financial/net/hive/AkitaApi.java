/*
 * Exposes two remote configuration values, the register agreements and a boolean tinker switch, as
 * DataCafe Stores. ConfigFactory.create builds an Impl, whose constructor makes one HTTP service
 * and four providers that all later calls reuse. Each cloud provider POSTs a HiveBody naming one
 * key and unwraps the reply through HiveConfig.MapFunc and Config1.MapFunc, while its matching
 * cache provider passes that same key to the cache. ProviderSource shows the calling order: fetch
 * through one store, then call getCached on another.
 */
package com.quarevan.financial.net.hive;

import com.lanrovan.configsdk.java.lib.Config1;
import com.lanrovan.configsdk.java.lib.ConfigBeanMapper;
import com.lanrovan.configsdk.java.lib.HiveBody;
import com.lanrovan.configsdk.java.lib.HiveConfig;
import com.lanrovan.datacafe.Cache;
import com.lanrovan.datacafe.ConfigStore;
import com.lanrovan.datacafe.DataCafe;
import com.lanrovan.datacafe.Res;
import com.lanrovan.datacafe.Store;
import com.lanrovan.datacafe.config.CacheAdapter;
import com.lanrovan.datacafe.config.CacheProvider;
import com.lanrovan.datacafe.config.CloudProvider;
import com.lanrovan.datacafe.config.DefaultCacheAdapter;
import com.quarevan.financial.net.bean.hive.RegisterAgreements;

import okhttp3.OkHttpClient;

import rx.Observable;

import unnamed.HeaderInterceptor;

/**
 * In Impl each call builds a ConfigStore pairing a cloud and a cache provider.
 */
public interface AkitaApi {
  /**
   * Each call returns a new store whose value comes from the register_api key.
   */
  Store<RegisterAgreements> registerAgreements();

  /**
   * Yields the boolean held under the tinker_switch key.
   */
  Store<Boolean> getTinkerSwitch();

  public static class ConfigFactory {
    /**
     * Every create call builds a fresh Impl with its own HTTP client and providers.
     */
    public AkitaApi create(DataCafe client) {
      return new Impl(client);
    }
  }

  /**
   * Uses tinker_switch as its cache key, the same string the matching cloud provider requests.
   */
  public static class GetTinkerSwitchCacheProvider extends CacheProvider<Boolean> {
    private final CacheAdapter<Boolean> cacheConvert;
    private final Cache cache;

    public GetTinkerSwitchCacheProvider(CacheAdapter<Boolean> cacheConvert, Cache cache) {
      this.cacheConvert = cacheConvert;
      this.cache = cache;
    }

    /**
     * Casts the result of cache.a for this key to Boolean; an object of another type there throws
     * ClassCastException, while null passes through.
     */
    @Override public Boolean get() {
      return (Boolean) cache.a("tinker_switch");
    }

    /**
     * Returns its argument unchanged after passing it to cache.a with the key.
     */
    @Override public Boolean store(Boolean model) {
      cache.a("tinker_switch", model);
      return model;
    }
  }

  public static class GetTinkerSwitchCloudProvider extends CloudProvider<Res<Boolean>> {
    private final AkitaApiCloudApi_ akitaApi;
    private final ConfigBeanMapper<Boolean> mapper;

    public GetTinkerSwitchCloudProvider(AkitaApiCloudApi_ akitaApi, ConfigBeanMapper<Boolean> mapper) {
      this.akitaApi = akitaApi;
      this.mapper = mapper;
    }

    /**
     * The first map unwraps the HiveConfig reply and the second turns the Config1 into a Res
     * through the ConfigBeanMapper; the tinker_switch key here must match the cache provider's
     * key.
     */
    @Override public Observable<Res<Boolean>> request() {
      return akitaApi.getGetTinkerSwitch(new HiveBody(null, null, new String[] {"tinker_switch"}))
          .map(new HiveConfig.MapFunc<>())
          .map(new Config1.MapFunc<>(mapper));
    }
  }

  public static class Impl implements AkitaApi {
    private final DataCafe dataCafe;

    private final RegisterAgreementsCloudProvider akitaApi$RegisterAgreementsCloudProvider;
    private final RegisterAgreementsCacheProvider akitaApi$RegisterAgreementsCacheProvider;
    private final GetTinkerSwitchCloudProvider akitaApi$GetTinkerSwitchCloudProvider;
    private final GetTinkerSwitchCacheProvider akitaApi$GetTinkerSwitchCacheProvider;

    /**
     * The HTTP service is the DataCafe's Retrofit with HeaderInterceptor added to its client.
     */
    @SuppressWarnings("unchecked")
    public Impl(DataCafe dataCafe) {
      this.dataCafe = dataCafe;

      // newBuilder derives a separate client, so adding HeaderInterceptor leaves the DataCafe's
      // client unchanged.
      OkHttpClient httpClient = ((OkHttpClient) dataCafe.b().callFactory()).newBuilder()
          .addInterceptor(new HeaderInterceptor()).build();
      // One service instance is built here and shared by both cloud providers.
      AkitaApiCloudApi_ cloudApi = dataCafe.b().newBuilder().client(httpClient).build()
          .create(AkitaApiCloudApi_.class);

      // Both cache providers share the DataCafe's cache and are kept apart only by their keys.
      akitaApi$RegisterAgreementsCacheProvider = new RegisterAgreementsCacheProvider(new DefaultCacheAdapter(), dataCafe.c());
      // The raw DefaultCacheAdapter instances are what the unchecked suppression on this
      // constructor covers.
      akitaApi$RegisterAgreementsCloudProvider = new RegisterAgreementsCloudProvider(cloudApi, new ConfigBeanMapper<>());
      akitaApi$GetTinkerSwitchCacheProvider = new GetTinkerSwitchCacheProvider(new DefaultCacheAdapter(), dataCafe.c());
      akitaApi$GetTinkerSwitchCloudProvider = new GetTinkerSwitchCloudProvider(cloudApi, new ConfigBeanMapper<>());
    }

    @Override public Store<RegisterAgreements> registerAgreements() {
      // A new ConfigStore is made per call, while the providers are shared across calls.
      return new ConfigStore<>(akitaApi$RegisterAgreementsCloudProvider, akitaApi$RegisterAgreementsCacheProvider, null);
    }

    @Override public Store<Boolean> getTinkerSwitch() {
      return new ConfigStore<>(akitaApi$GetTinkerSwitchCloudProvider, akitaApi$GetTinkerSwitchCacheProvider, null);
    }
  }

  /**
   * Same pattern as the tinker switch cache, under the register_api key, which is also the key the
   * cloud provider asks for.
   */
  public static class RegisterAgreementsCacheProvider extends CacheProvider<RegisterAgreements> {
    private final CacheAdapter<RegisterAgreements> cacheConvert;
    private final Cache cache;

    public RegisterAgreementsCacheProvider(CacheAdapter<RegisterAgreements> cacheConvert, Cache cache) {
      this.cacheConvert = cacheConvert;
      this.cache = cache;
    }

    /**
     * A cached object of another type would fail this cast; a null result passes through as null.
     */
    @Override public RegisterAgreements get() {
      return (RegisterAgreements) cache.a("register_api");
    }

    @Override public RegisterAgreements store(RegisterAgreements model) {
      cache.a("register_api", model);
      return model;
    }
  }

  public static class RegisterAgreementsCloudProvider extends CloudProvider<Res<RegisterAgreements>> {
    private final AkitaApiCloudApi_ akitaApi;
    private final ConfigBeanMapper<RegisterAgreements> mapper;

    public RegisterAgreementsCloudProvider(AkitaApiCloudApi_ akitaApi, ConfigBeanMapper<RegisterAgreements> mapper) {
      this.akitaApi = akitaApi;
      this.mapper = mapper;
    }

    /**
     * Requests only the register_api key; the RegisterAgreements type is fixed by the Retrofit
     * method's return type.
     */
    @Override public Observable<Res<RegisterAgreements>> request() {
      return akitaApi.getRegisterAgreements(new HiveBody(null, null, new String[] {"register_api"}))
          .map(new HiveConfig.MapFunc<>())
          .map(new Config1.MapFunc<>(mapper));
    }
  }
}
