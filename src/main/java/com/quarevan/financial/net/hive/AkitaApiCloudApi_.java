package com.quarevan.financial.net.hive;

import unnamed.ApiWrapper;
import unnamed.ParamMap;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public interface AkitaApiCloudApi_ {
  /**
   * Same path as getRegisterAgreements; only the ParamMap key differs between the two.
   */
  @POST("finance/akita/api/agreements")
  Observable<ApiWrapper<Object>> getGetTinkerSwitch(@Body ParamMap paramMap);

  @POST("finance/akita/api/agreements")
  Observable<ApiWrapper<Object>> getRegisterAgreements(@Body ParamMap paramMap);
}
