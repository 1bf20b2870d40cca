package com.lanrovan.finance.startpage.client;

import com.lanrovan.idl.AppName;
import com.lanrovan.idl.service.SClient;

/**
 * RPC client of the "finance" application (proxied by ServiceFactory; each method posts to
 * /r/finance/StartPageI/<method>).
 */
@AppName("finance")
public interface StartPageIService extends SClient {
}
