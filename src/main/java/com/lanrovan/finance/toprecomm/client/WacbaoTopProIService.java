package com.lanrovan.finance.toprecomm.client;

import com.lanrovan.finance.toprecomm.models.WacbaoTopPro;
import com.lanrovan.idl.AppName;
import com.lanrovan.idl.client.Callback;
import com.lanrovan.idl.service.SClient;
import java.util.List;

/**
 * RPC client of the "finance" application (proxied by ServiceFactory; each method posts to
 * /r/finance/WacbaoTopProI/<method>).
 */
@AppName("finance")
public interface WacbaoTopProIService extends SClient {

    void wacbaoTopProList(Callback<List<WacbaoTopPro>> callback);
}
