package com.quarevan.financial.net.hive;

import unnamed.CacheConverter;
import unnamed.CacheStore;
import unnamed.Dialogs;
import unnamed.ServiceHolder2;
import unnamed.SwitchHolder;

public class AkitaApi$GetTinkerSwitchCacheProvider extends Dialogs {
  private final CacheConverter cacheConvert;
  private final CacheStore cache;

  public AkitaApi$GetTinkerSwitchCacheProvider(CacheConverter cacheConvert, CacheStore cache) {
    this.cacheConvert = cacheConvert;
    this.cache = cache;
  }

  /**
   * Uses the same "tinker_switch" key the cloud request asks for; the cast throws if another type
   * is stored there.
   */
  @Override public Boolean get() {
    return (Boolean) ((ServiceHolder2) ((SwitchHolder) cache).storage).get("tinker_switch");
  }

  /**
   * Returns the model unchanged after storing it.
   */
  public Boolean store(Boolean model) {
    ((ServiceHolder2) ((SwitchHolder) cache).storage).put(model, "tinker_switch");
    return model;
  }

  /**
   * Routes the untyped override to the typed store; a non-Boolean throws ClassCastException.
   */
  @Override public Object store(Object model) {
    return store((Boolean) model);
  }
}
