package com.quarevan.financial.net.hive;

import unnamed.ApiCall;

/**
 * In AkitaApi$Impl each call builds a ServiceHub pairing a cloud and a cache provider.
 */
public interface AkitaApi {
  ApiCall registerAgreements();

  ApiCall getTinkerSwitch();
}
