package com.lanrovan.finance.user.client;

import com.lanrovan.finance.user.models.UserToken;
import com.lanrovan.idl.AppName;
import com.lanrovan.idl.client.Callback;
import com.lanrovan.idl.service.SClient;

/**
 * RPC client of the "finance" application (proxied by ServiceFactory; each method posts to
 * /r/finance/TokenRefreshI/<method>).
 */
@AppName("finance")
public interface TokenRefreshIService extends SClient {

    void refreshToken(Callback<UserToken> callback);
}
