package com.quarevan.financial.net.hive;

import com.lanrovan.datacafe.Cache;
import com.lanrovan.datacafe.config.CacheAdapter;
import com.lanrovan.datacafe.config.CacheProvider;

public class AkitaApi$GetTinkerSwitchCacheProvider extends CacheProvider<Boolean> {
  private final CacheAdapter<Boolean> cacheConvert;
  private final Cache cache;

  public AkitaApi$GetTinkerSwitchCacheProvider(CacheAdapter<Boolean> cacheConvert, Cache cache) {
    this.cacheConvert = cacheConvert;
    this.cache = cache;
  }

  /**
   * Uses the same "tinker_switch" key the cloud request asks for; the cast throws if another type
   * is stored there.
   */
  @Override public Boolean get() {
    return (Boolean) cache.a("tinker_switch");
  }

  /**
   * Returns the model unchanged after storing it.
   */
  @Override public Boolean store(Boolean model) {
    cache.a("tinker_switch", model);
    return model;
  }
}
