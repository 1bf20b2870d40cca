package com.lanrovan.finance.user.client;

import com.lanrovan.idl.AppName;
import com.lanrovan.idl.service.SClient;

/**
 * RPC client of the "finance" application (proxied by ServiceFactory; each method posts to
 * /r/finance/UserLoginI/<method>).
 */
@AppName("finance")
public interface UserLoginIService extends SClient {
}
