package com.quarevan.financial.net.hive;

import com.lanrovan.configsdk.java.lib.Config1;
import com.lanrovan.configsdk.java.lib.ConfigBeanMapper;
import com.lanrovan.configsdk.java.lib.HiveBody;
import com.lanrovan.configsdk.java.lib.HiveConfig;
import com.lanrovan.datacafe.Res;
import com.lanrovan.datacafe.config.CloudProvider;
import com.quarevan.financial.net.bean.hive.RegisterAgreements;
import rx.Observable;

public class AkitaApi$RegisterAgreementsCloudProvider extends CloudProvider<Res<RegisterAgreements>> {
  private final AkitaApiCloudApi_ akitaApi;
  private final ConfigBeanMapper<RegisterAgreements> mapper;

  public AkitaApi$RegisterAgreementsCloudProvider(AkitaApiCloudApi_ akitaApi, ConfigBeanMapper<RegisterAgreements> mapper) {
    this.akitaApi = akitaApi;
    this.mapper = mapper;
  }

  /**
   * The "register_api" key matches the cache key, so the cloud request and the cached read refer
   * to the same config.
   */
  @Override public Observable<Res<RegisterAgreements>> request() {
    return akitaApi.getRegisterAgreements(new HiveBody(null, null, new String[] {"register_api"}))
        .map(new HiveConfig.MapFunc<>())
        .map(new Config1.MapFunc<>(mapper));
  }
}
