package com.lanrovan.finance.checkcode.client;

import com.lanrovan.idl.AppName;
import com.lanrovan.idl.client.Callback;
import com.lanrovan.idl.service.SClient;

/**
 * RPC client of the "finance" application (proxied by ServiceFactory; each method posts to
 * /r/finance/CheckCodeI/<method>).
 */
@AppName("finance")
public interface CheckCodeIService extends SClient {

    void sendCheckCode(String phoneNo, Callback<Boolean> callback);
}
