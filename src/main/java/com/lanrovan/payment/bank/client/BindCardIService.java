package com.lanrovan.payment.bank.client;

import com.lanrovan.idl.AppName;
import com.lanrovan.idl.service.SClient;

/**
 * RPC client of the "pay" application (proxied by ServiceFactory; each method posts to
 * /r/pay/BindCardI/<method>).
 */
@AppName("pay")
public interface BindCardIService extends SClient {
}
