package com.lanrovan.finance.usersourcesystem.client;

import com.lanrovan.finance.usersourcesystem.models.UserSourceTokenModel;
import com.lanrovan.idl.AppName;
import com.lanrovan.idl.client.Callback;
import com.lanrovan.idl.service.SClient;

/**
 * RPC client of the "finance" application (proxied by ServiceFactory; each method posts to
 * /r/finance/UserSourceTokenI/<method>).
 */
@AppName("finance")
public interface UserSourceTokenIService extends SClient {

    void upUserSourceToken(UserSourceTokenModel sourceToken, Callback<Boolean> callback);

    void queryUserSourceToken(Integer sourceType, Callback<UserSourceTokenModel> callback);
}
