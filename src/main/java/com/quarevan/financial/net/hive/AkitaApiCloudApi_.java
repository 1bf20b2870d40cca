/*
 * Retrofit service that POSTs a HiveBody and returns the reply as a HiveConfig wrapping a Config1
 * of the expected type; AkitaApi.Impl creates it, and its cloud providers call these methods.
 */
package com.quarevan.financial.net.hive;

import com.lanrovan.configsdk.java.lib.Config1;
import com.lanrovan.configsdk.java.lib.HiveBody;
import com.lanrovan.configsdk.java.lib.HiveConfig;
import com.quarevan.financial.net.bean.hive.RegisterAgreements;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public interface AkitaApiCloudApi_ {
  /**
   * Same path as getRegisterAgreements; only the HiveBody key differs between the two.
   */
  @POST("finance/akita/api/agreements")
  Observable<HiveConfig<Config1<Boolean>>> getGetTinkerSwitch(@Body HiveBody body);

  @POST("finance/akita/api/agreements")
  Observable<HiveConfig<Config1<RegisterAgreements>>> getRegisterAgreements(@Body HiveBody body);
}
