package com.lanrovan.finance.wcbswitch.client;

import com.lanrovan.finance.protocol.models.DeviceInfo;
import com.lanrovan.finance.wcbswitch.models.WcbSwitchModel;
import com.lanrovan.idl.AppName;
import com.lanrovan.idl.client.Callback;
import com.lanrovan.idl.service.SClient;

/**
 * RPC client of the "finance" application (proxied by ServiceFactory; each method posts to
 * /r/finance/WcbSwitchI/<method>).
 */
@AppName("finance")
public interface WcbSwitchIService extends SClient {

    void findSwitch(DeviceInfo deviceInfo, Callback<WcbSwitchModel> callback);
}
