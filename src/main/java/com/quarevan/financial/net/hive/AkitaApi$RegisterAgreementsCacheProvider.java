package com.quarevan.financial.net.hive;

import com.quarevan.financial.net.bean.hive.RegisterAgreements;

import com.lanrovan.datacafe.Cache;
import com.lanrovan.datacafe.config.CacheAdapter;
import com.lanrovan.datacafe.config.CacheProvider;

public class AkitaApi$RegisterAgreementsCacheProvider extends CacheProvider<RegisterAgreements> {
  private final CacheAdapter<RegisterAgreements> cacheConvert;
  private final Cache cache;

  public AkitaApi$RegisterAgreementsCacheProvider(CacheAdapter<RegisterAgreements> cacheConvert, Cache cache) {
    this.cacheConvert = cacheConvert;
    this.cache = cache;
  }

  /**
   * The cast throws if something other than RegisterAgreements is stored under "register_api".
   */
  @Override public RegisterAgreements get() {
    return (RegisterAgreements) cache.a("register_api");
  }

  @Override public RegisterAgreements store(RegisterAgreements model) {
    cache.a("register_api", model);
    return model;
  }
}
