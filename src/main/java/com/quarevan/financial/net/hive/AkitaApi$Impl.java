package com.quarevan.financial.net.hive;

import com.lanrovan.configsdk.java.lib.ConfigBeanMapper;
import com.lanrovan.datacafe.ConfigStore;
import com.lanrovan.datacafe.DataCafe;
import com.lanrovan.datacafe.Store;
import com.lanrovan.datacafe.config.DefaultCacheAdapter;
import com.quarevan.financial.net.bean.hive.RegisterAgreements;

import okhttp3.OkHttpClient;

import unnamed.HeaderInterceptor;

public class AkitaApi$Impl implements AkitaApi {
  private final DataCafe dataCafe;

  private final AkitaApi$RegisterAgreementsCloudProvider akitaApi$RegisterAgreementsCloudProvider;
  private final AkitaApi$RegisterAgreementsCacheProvider akitaApi$RegisterAgreementsCacheProvider;
  private final AkitaApi$GetTinkerSwitchCloudProvider akitaApi$GetTinkerSwitchCloudProvider;
  private final AkitaApi$GetTinkerSwitchCacheProvider akitaApi$GetTinkerSwitchCacheProvider;

  /**
   * The HTTP service is the DataCafe's Retrofit with HeaderInterceptor added to its client.
   */
  @SuppressWarnings("unchecked")
  public AkitaApi$Impl(DataCafe dataCafe) {
    this.dataCafe = dataCafe;

    // newBuilder derives a separate client, so adding HeaderInterceptor leaves the DataCafe's
    // client unchanged.
    OkHttpClient httpClient = ((OkHttpClient) dataCafe.b().callFactory()).newBuilder()
        .addInterceptor(new HeaderInterceptor()).build();
    AkitaApiCloudApi_ cloudApi = dataCafe.b().newBuilder().client(httpClient).build()
        .create(AkitaApiCloudApi_.class);

    // Both cache providers share the DataCafe's cache and are kept apart only by their keys.
    akitaApi$RegisterAgreementsCacheProvider = new AkitaApi$RegisterAgreementsCacheProvider(new DefaultCacheAdapter(), dataCafe.c());
    akitaApi$RegisterAgreementsCloudProvider = new AkitaApi$RegisterAgreementsCloudProvider(cloudApi, new ConfigBeanMapper<>());
    akitaApi$GetTinkerSwitchCacheProvider = new AkitaApi$GetTinkerSwitchCacheProvider(new DefaultCacheAdapter(), dataCafe.c());
    akitaApi$GetTinkerSwitchCloudProvider = new AkitaApi$GetTinkerSwitchCloudProvider(cloudApi, new ConfigBeanMapper<>());
  }

  @Override public Store<RegisterAgreements> registerAgreements() {
    // A new ConfigStore is made per call, while the providers are shared across calls.
    return new ConfigStore<>(akitaApi$RegisterAgreementsCloudProvider, akitaApi$RegisterAgreementsCacheProvider, null);
  }

  @Override public Store<Boolean> getTinkerSwitch() {
    return new ConfigStore<>(akitaApi$GetTinkerSwitchCloudProvider, akitaApi$GetTinkerSwitchCacheProvider, null);
  }
}
