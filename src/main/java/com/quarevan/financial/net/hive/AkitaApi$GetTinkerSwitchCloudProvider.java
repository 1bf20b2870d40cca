package com.quarevan.financial.net.hive;

import com.lanrovan.configsdk.java.lib.Config1;
import com.lanrovan.configsdk.java.lib.ConfigBeanMapper;
import com.lanrovan.configsdk.java.lib.HiveBody;
import com.lanrovan.configsdk.java.lib.HiveConfig;
import com.lanrovan.datacafe.Res;
import com.lanrovan.datacafe.config.CloudProvider;
import rx.Observable;

public class AkitaApi$GetTinkerSwitchCloudProvider extends CloudProvider<Res<Boolean>> {
  private final AkitaApiCloudApi_ akitaApi;
  private final ConfigBeanMapper<Boolean> mapper;

  public AkitaApi$GetTinkerSwitchCloudProvider(AkitaApiCloudApi_ akitaApi, ConfigBeanMapper<Boolean> mapper) {
    this.akitaApi = akitaApi;
    this.mapper = mapper;
  }

  /**
   * Both cloud calls share one path, so this key is what tells them apart.
   */
  @Override public Observable<Res<Boolean>> request() {
    return akitaApi.getGetTinkerSwitch(new HiveBody(null, null, new String[] {"tinker_switch"}))
        .map(new HiveConfig.MapFunc<>())
        .map(new Config1.MapFunc<>(mapper));
  }
}
