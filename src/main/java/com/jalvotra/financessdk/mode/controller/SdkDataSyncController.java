/*
 * Uploads the stored seltadex source tokens to the remote service and records success in
 * ProfileUser, so later calls skip the upload. syncSeltadexData builds a UserSourceTokenModel from
 * the stored values. SourceTokenUploadHandle receives the service result and sets the upload flag
 * only when that result is true.
 */
package com.jalvotra.financessdk.mode.controller;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.SDKGlobalConfig;
import com.jalvotra.financessdk.data.ProfileUser;
import com.jalvotra.financessdk.service.ResponseHandle;
import com.jalvotra.financessdk.utils.StrUtils;
import com.lanrovan.finance.usersourcesystem.models.UserSourceTokenModel;

public class SdkDataSyncController {

    public void syncSeltadexData(){

        ProfileUser user = new ProfileUser(JalvotraFundEnv.getAppContext());
        if(!user.getBoolean("user_seltadex_auth_upload", false)) {
            // The refresh token and source account may be null; only a non-empty access token
            // triggers the upload.
            String token = user.getString("user_seltadex_token", null);
            String refreshToken = user.getString("user_seltadex_refresh_token", null);
            String source = user.getString("user_seltadex_source_account",null);
            if (StrUtils.isNotEmpty(token)) {//如果当前有token再进行上传
                UserSourceTokenModel model = new UserSourceTokenModel();
                model.refreshToken = refreshToken;
                model.sourceAccount = source;
                model.token = token;
                model.sourceSystem = 101;
                SDKGlobalConfig.getRemoteService().saveSourceToken(model,new SourceTokenUploadHandle(this));
            }
        }
    }

    static class SourceTokenUploadHandle extends ResponseHandle {

           final SdkDataSyncController controller;

            SourceTokenUploadHandle(SdkDataSyncController controller){
                    this.controller = controller;
                }

                @Override
                public void onResult(Object o) {
                    // The result is cast to Boolean. A null result throws NullPointerException
                    // when it is unboxed in markSeltadexAuthUploaded, and a false result leaves
                    // the flag unset, so the next sync uploads again.
                    Boolean result = (Boolean)o;
                    markSeltadexAuthUploaded(result);
                }

        public void markSeltadexAuthUploaded(Boolean success){
            // The flag is only ever set to true here; nothing in this class resets it.
            if(success){
                new ProfileUser(JalvotraFundEnv.getAppContext()).edit().putBoolean("user_seltadex_auth_upload", true).apply();
            }
        }
    }

}
