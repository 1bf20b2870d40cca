package com.lanrovan.finance.advert.client;

import com.lanrovan.finance.advert.models.WacbaoAdvert;
import com.lanrovan.finance.protocol.models.DeviceInfo;
import com.lanrovan.idl.AppName;
import com.lanrovan.idl.client.Callback;
import com.lanrovan.idl.service.SClient;
import java.util.List;

/**
 * RPC client of the "finance" application (proxied by ServiceFactory; each method posts to
 * /r/finance/WacbaoAdvertI/<method>).
 */
@AppName("finance")
public interface WacbaoAdvertIService extends SClient {

    void wacbaoAdvertList(DeviceInfo deviceInfo, Callback<List<WacbaoAdvert>> callback);
}
