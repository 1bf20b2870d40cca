package com.jalvotra.financessdk.mode.controller;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.SDKGlobalConfig;
import com.jalvotra.financessdk.data.ProfileUser;
import com.jalvotra.financessdk.utils.StrUtils;
import com.lanrovan.finance.usersourcesystem.models.UserSourceTokenModel;

public class SdkDataSyncController {

    /**
     * Skips when the upload flag is already set or no token is stored; refresh token and source
     * account may be null.
     */
    public void syncSeltadexData(){

        ProfileUser user = new ProfileUser(JalvotraFundEnv.getAppContext());
        if(!user.getBoolean("user_seltadex_auth_upload", false)) {
            String token = user.getString("user_seltadex_token", null);
            String refreshToken = user.getString("user_seltadex_refresh_token", null);
            String source = user.getString("user_seltadex_source_account",null);
            if (StrUtils.isNotEmpty(token)) {//如果当前有token再进行上传
                UserSourceTokenModel model = new UserSourceTokenModel();
                model.refreshToken = refreshToken;
                model.sourceAccount = source;
                model.token = token;
                model.sourceSystem = 101;
                // The flag is set only when the remote call reports success, so a failed upload is
                // tried again on the next call.
                SDKGlobalConfig.getRemoteService().saveSourceToken(model,new SdkDataSyncController$1(this));
            }
        }
    }

}
