package com.quarevan.financial.net.hive;

import com.quarevan.financial.net.bean.hive.RegisterAgreements;

import unnamed.CacheConverter;
import unnamed.CacheStore;
import unnamed.Dialogs;
import unnamed.ServiceHolder2;
import unnamed.SwitchHolder;

public class AkitaApi$RegisterAgreementsCacheProvider extends Dialogs {
  private final CacheConverter cacheConvert;
  private final CacheStore cache;

  public AkitaApi$RegisterAgreementsCacheProvider(CacheConverter cacheConvert, CacheStore cache) {
    this.cacheConvert = cacheConvert;
    this.cache = cache;
  }

  /**
   * The cast throws if something other than RegisterAgreements is stored under "register_api".
   */
  @Override public RegisterAgreements get() {
    return (RegisterAgreements) ((ServiceHolder2) ((SwitchHolder) cache).storage).get("register_api");
  }

  public RegisterAgreements store(RegisterAgreements model) {
    ((ServiceHolder2) ((SwitchHolder) cache).storage).put(model, "register_api");
    return model;
  }

  /**
   * Untyped entry point; anything but RegisterAgreements throws ClassCastException.
   */
  @Override public Object store(Object model) {
    return store((RegisterAgreements) model);
  }
}
