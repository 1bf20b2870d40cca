package com.quarevan.financial.net.hive;

import unnamed.ApiEnvelope;
import unnamed.MultiCaseFunction;
import unnamed.ParamMap;
import unnamed.ResponseMapper;
import unnamed.SdkHelper;
import rx.Observable;

public class AkitaApi$GetTinkerSwitchCloudProvider extends SdkHelper {
  private final AkitaApiCloudApi_ akitaApi;
  private final ResponseMapper mapper;

  public AkitaApi$GetTinkerSwitchCloudProvider(AkitaApiCloudApi_ akitaApi, ResponseMapper mapper) {
    this.akitaApi = akitaApi;
    this.mapper = mapper;
  }

  /**
   * Both cloud calls share one path, so this key is what tells them apart.
   */
  @Override public Observable<ApiEnvelope> request() {
    return akitaApi.getGetTinkerSwitch(new ParamMap(new String[] {"tinker_switch"}))
        .map(new MultiCaseFunction(17))
        .map(new MultiCaseFunction(mapper, 16));
  }
}
