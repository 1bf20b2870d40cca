package com.quarevan.financial.net.hive;

import com.lanrovan.datacafe.Store;
import com.quarevan.financial.net.bean.hive.RegisterAgreements;

/**
 * In AkitaApi$Impl each call builds a ConfigStore pairing a cloud and a cache provider.
 */
public interface AkitaApi {
  Store<RegisterAgreements> registerAgreements();

  Store<Boolean> getTinkerSwitch();
}
