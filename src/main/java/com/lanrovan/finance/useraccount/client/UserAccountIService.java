package com.lanrovan.finance.useraccount.client;

import com.lanrovan.finance.protocol.models.DeviceInfo;
import com.lanrovan.finance.useraccount.models.UserAccountModel;
import com.lanrovan.idl.AppName;
import com.lanrovan.idl.client.Callback;
import com.lanrovan.idl.service.SClient;

/**
 * RPC client of the "finance" application (proxied by ServiceFactory; each method posts to
 * /r/finance/UserAccountI/<method>).
 */
@AppName("finance")
public interface UserAccountIService extends SClient {

    void bindUserAccount(UserAccountModel model, DeviceInfo deviceInfo, Callback<Boolean> callback);

    void queryUserAccount(Callback<UserAccountModel> callback);
}
