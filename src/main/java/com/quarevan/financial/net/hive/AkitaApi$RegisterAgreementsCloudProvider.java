package com.quarevan.financial.net.hive;

import unnamed.ApiEnvelope;
import unnamed.MultiCaseFunction;
import unnamed.ParamMap;
import unnamed.ResponseMapper;
import unnamed.SdkHelper;
import rx.Observable;

public class AkitaApi$RegisterAgreementsCloudProvider extends SdkHelper {
  private final AkitaApiCloudApi_ akitaApi;
  private final ResponseMapper mapper;

  public AkitaApi$RegisterAgreementsCloudProvider(AkitaApiCloudApi_ akitaApi, ResponseMapper mapper) {
    this.akitaApi = akitaApi;
    this.mapper = mapper;
  }

  /**
   * The "register_api" key matches the cache key, so the cloud request and the cached read refer
   * to the same config.
   */
  @Override public Observable<ApiEnvelope> request() {
    return akitaApi.getRegisterAgreements(new ParamMap(new String[] {"register_api"}))
        .map(new MultiCaseFunction(17))
        .map(new MultiCaseFunction(mapper, 16));
  }
}
