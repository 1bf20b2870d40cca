package com.lanrovan.finance.popupwin.client;

import com.lanrovan.idl.AppName;
import com.lanrovan.idl.service.SClient;

/**
 * RPC client of the "finance" application (proxied by ServiceFactory; each method posts to
 * /r/finance/PopupWinI/<method>).
 */
@AppName("finance")
public interface PopupWinIService extends SClient {
}
