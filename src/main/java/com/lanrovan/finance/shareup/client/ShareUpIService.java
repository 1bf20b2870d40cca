package com.lanrovan.finance.shareup.client;

import com.lanrovan.finance.protocol.models.DeviceInfo;
import com.lanrovan.idl.AppName;
import com.lanrovan.idl.client.Callback;
import com.lanrovan.idl.service.SClient;
import java.util.Date;

/**
 * RPC client of the "finance" application (proxied by ServiceFactory; each method posts to
 * /r/finance/ShareUpI/<method>).
 */
@AppName("finance")
public interface ShareUpIService extends SClient {

    void shareUp(Date bindDate, DeviceInfo deviceInfo, Callback<Boolean> callback);
}
