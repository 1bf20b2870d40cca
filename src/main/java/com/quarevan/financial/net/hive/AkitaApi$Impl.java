package com.quarevan.financial.net.hive;

import com.google.gson.Gson;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import unnamed.ApiCall;
import unnamed.H5EventTracker;
import unnamed.HeaderInterceptor;
import unnamed.NetworkClient;
import unnamed.ResponseMapper;
import unnamed.ServiceHub;
import unnamed.SwitchHolder;
import unnamed.dq;
import unnamed.j31;
import unnamed.lb1;
import unnamed.m60;
import unnamed.tg;
import unnamed.y7;

public class AkitaApi$Impl implements AkitaApi {
  private final NetworkClient dataCafe;

  private final AkitaApi$RegisterAgreementsCloudProvider akitaApi$RegisterAgreementsCloudProvider;
  private final AkitaApi$RegisterAgreementsCacheProvider akitaApi$RegisterAgreementsCacheProvider;
  private final AkitaApi$GetTinkerSwitchCloudProvider akitaApi$GetTinkerSwitchCloudProvider;
  private final AkitaApi$GetTinkerSwitchCacheProvider akitaApi$GetTinkerSwitchCacheProvider;

  /**
   * The HTTP service is built only when dataCafe.listener is null and is then stored there, so
   * later Impls on the same client reuse it.
   */
  public AkitaApi$Impl(NetworkClient dataCafe) {
    this.dataCafe = dataCafe;

    lb1 listener = dataCafe.listener;
    SwitchHolder localStore = dataCafe.localStore;
    if (listener == null) {
      // Build the shared HTTP service once and keep it on the client
      j31 platform = j31.a;
      ArrayList converterFactories = new ArrayList<>();
      ArrayList callAdapterFactories = new ArrayList<>();
      converterFactories.add(new tg());
      String baseUrl = dataCafe.baseUrl;
      Objects.requireNonNull(baseUrl, "baseUrl == null");
      HttpUrl httpUrl = HttpUrl.parse(baseUrl);
      if (httpUrl == null) {
        throw new IllegalArgumentException("Illegal URL: " + baseUrl);
      }
      List<String> pathSegments = httpUrl.pathSegments();
      // A base path "/api/" yields segments ["api", ""] and passes; "/api" yields ["api"] and is
      // rejected, since relative endpoint paths would resolve against the wrong directory.
      if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
        throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
      }
      callAdapterFactories.add(new dq(1));
      Gson gson = dataCafe.gson;
      converterFactories.add(new m60(gson));
      // newBuilder derives a separate client, so adding HeaderInterceptor leaves
      // dataCafe.httpClient unchanged.
      OkHttpClient httpClient =
          dataCafe.httpClient.newBuilder().addInterceptor(new HeaderInterceptor()).build();
      Objects.requireNonNull(httpClient, "client == null");
      Executor callbackExecutor = platform.b();
      // Copies the list so the platform-supplied adapter is added after the ones above.
      ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
      adapterFactories.add(platform.a(callbackExecutor));
      ArrayList converters = new ArrayList<>(converterFactories);
      listener = dataCafe.listener = new lb1(httpClient, httpUrl, converters, adapterFactories, callbackExecutor);
    }

    // Proxy works only for interfaces; these checks fail fast if AkitaApiCloudApi_ changes shape.
    if (!AkitaApiCloudApi_.class.isInterface()) {
      throw new IllegalArgumentException("API declarations must be interfaces.");
    } else if (AkitaApiCloudApi_.class.getInterfaces().length > 0) {
      throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
    }
    AkitaApiCloudApi_ cloudApi = (AkitaApiCloudApi_) Proxy.newProxyInstance(AkitaApiCloudApi_.class.getClassLoader(),
        new Class<?>[] { AkitaApiCloudApi_.class }, new y7(listener));

    // Both cache providers share localStore and are kept apart only by their keys.
    akitaApi$RegisterAgreementsCacheProvider = new AkitaApi$RegisterAgreementsCacheProvider(new H5EventTracker(), localStore);
    akitaApi$RegisterAgreementsCloudProvider = new AkitaApi$RegisterAgreementsCloudProvider(cloudApi, new ResponseMapper());
    akitaApi$GetTinkerSwitchCacheProvider = new AkitaApi$GetTinkerSwitchCacheProvider(new H5EventTracker(), localStore);
    akitaApi$GetTinkerSwitchCloudProvider = new AkitaApi$GetTinkerSwitchCloudProvider(cloudApi, new ResponseMapper());
  }

  @Override public ApiCall registerAgreements() {
    // A new ServiceHub is made per call, while the providers are shared across calls.
    return new ServiceHub(akitaApi$RegisterAgreementsCloudProvider, akitaApi$RegisterAgreementsCacheProvider, 8, false);
  }

  @Override public ApiCall getTinkerSwitch() {
    return new ServiceHub(akitaApi$GetTinkerSwitchCloudProvider, akitaApi$GetTinkerSwitchCacheProvider, 8, false);
  }
}
