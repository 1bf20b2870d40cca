package com.lanrovan.finance.position.client;

import com.lanrovan.finance.position.models.Position;
import com.lanrovan.finance.position.models.UserPositions;
import com.lanrovan.finance.positiontrades.models.TradesListInfo;
import com.lanrovan.idl.AppName;
import com.lanrovan.idl.client.Callback;
import com.lanrovan.idl.service.SClient;

/**
 * RPC client of the "finance" application (proxied by ServiceFactory; each method posts to
 * /r/finance/UserPositionI/<method>).
 */
@AppName("finance")
public interface UserPositionIService extends SClient {

    void positionList(String oldMd5, Callback<UserPositions> callback);

    void tradesList(Integer fundCode, Callback<TradesListInfo> callback);

    void positionSync(String oldMd5, Callback<UserPositions> callback);
}
