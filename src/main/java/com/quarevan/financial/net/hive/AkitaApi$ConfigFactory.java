package com.quarevan.financial.net.hive;

import com.lanrovan.datacafe.DataCafe;

public class AkitaApi$ConfigFactory {
  /**
   * Every call constructs a new Impl; the HTTP service is shared through the client.
   */
  public AkitaApi create(DataCafe client) {
    return new AkitaApi$Impl(client);
  }
}
