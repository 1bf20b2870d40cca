package com.quarevan.financial.net.hive;

import unnamed.NetworkClient;

public class AkitaApi$ConfigFactory {
  /**
   * Every call constructs a new Impl; the HTTP service is shared through the client.
   */
  public AkitaApi create(NetworkClient client) {
    return new AkitaApi$Impl(client);
  }
}
