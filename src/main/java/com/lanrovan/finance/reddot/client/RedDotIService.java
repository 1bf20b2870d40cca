package com.lanrovan.finance.reddot.client;

import com.lanrovan.finance.reddot.models.RedDotResult;
import com.lanrovan.idl.AppName;
import com.lanrovan.idl.client.Callback;
import com.lanrovan.idl.service.SClient;

/**
 * RPC client of the "finance" application (proxied by ServiceFactory; each method posts to
 * /r/finance/RedDotI/<method>).
 */
@AppName("finance")
public interface RedDotIService extends SClient {

    void queryRedDot(Callback<RedDotResult> callback);
}
