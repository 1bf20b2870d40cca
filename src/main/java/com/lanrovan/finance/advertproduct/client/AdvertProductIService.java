package com.lanrovan.finance.advertproduct.client;

import com.lanrovan.idl.AppName;
import com.lanrovan.idl.service.SClient;

/**
 * RPC client of the "finance" application (proxied by ServiceFactory; each method posts to
 * /r/finance/AdvertProductI/<method>).
 */
@AppName("finance")
public interface AdvertProductIService extends SClient {
}
