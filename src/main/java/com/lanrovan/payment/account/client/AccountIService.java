package com.lanrovan.payment.account.client;

import com.lanrovan.idl.AppName;
import com.lanrovan.idl.client.Callback;
import com.lanrovan.idl.service.SClient;
import com.lanrovan.payment.account.models.PasswordRequest;
import com.lanrovan.payment.common.models.IMobileResponse;

/**
 * RPC client of the "pay" application (proxied by ServiceFactory; each method posts to
 * /r/pay/AccountI/<method>).
 */
@AppName("pay")
public interface AccountIService extends SClient {

    void hasPwd(PasswordRequest request, Callback<IMobileResponse> callback);
}
