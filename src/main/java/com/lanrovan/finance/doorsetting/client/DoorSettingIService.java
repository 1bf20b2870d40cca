package com.lanrovan.finance.doorsetting.client;

import com.lanrovan.idl.AppName;
import com.lanrovan.idl.service.SClient;

/**
 * RPC client of the "finance" application (proxied by ServiceFactory; each method posts to
 * /r/finance/DoorSettingI/<method>).
 */
@AppName("finance")
public interface DoorSettingIService extends SClient {
}
