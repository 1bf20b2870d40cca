package com.lanrovan.finance.user.client;

import com.lanrovan.finance.user.models.RegisterUser;
import com.lanrovan.idl.AppName;
import com.lanrovan.idl.client.Callback;
import com.lanrovan.idl.service.SClient;

/**
 * RPC client of the "finance" application (proxied by ServiceFactory; each method posts to
 * /r/finance/UserI/<method>).
 */
@AppName("finance")
public interface UserIService extends SClient {

    void findPassword(RegisterUser user, Callback<Boolean> callback);

    void resetPassword(String pin, String username, Callback<Boolean> callback);

    void wacAccountBindMobile(String pin, String phoneNumber, String verifyCode, Callback<Boolean> callback);

    void changeLoginPassword(String newPassword, String oldPassword, Callback<Boolean> callback);
}
