package com.jalvotra.financessdk.mode.task;

import android.content.SharedPreferences;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.SDKGlobalConfig;
import com.jalvotra.financessdk.data.ProfileUser;
import com.jalvotra.financessdk.service.ResponseHandle;
import com.jalvotra.financessdk.utils.StrUtils;
import com.lanrovan.finance.usersourcesystem.models.UserSourceTokenModel;
import com.lanrovan.idl.service.ResultError;

/**
 * Reads the trading-SDK token the server holds for source system 101 (the one
 * SdkDataSyncController uploads) into the profile. A token found there counts as uploaded; no token
 * leaves the profile as it is. Either way the step succeeds; only a failed request fails it.
 */
public class QueryUserSourceTokenTask extends BaseTask {

    @Override
    public void run(final ITaskFinishListener listener) {
        SDKGlobalConfig.getRemoteService().getSourceToken(101, new ResponseHandle<UserSourceTokenModel>() {
            @Override
            public void onResult(UserSourceTokenModel model) {
                if (model != null && StrUtils.isNotEmpty(model.token)) {
                    SharedPreferences.Editor editor = new ProfileUser(JalvotraFundEnv.getAppContext()).edit();
                    editor.putString("user_seltadex_token", model.token);
                    editor.putString("user_seltadex_refresh_token", model.refreshToken);
                    editor.putString("user_seltadex_source_account", model.sourceAccount);
                    editor.putBoolean("user_seltadex_auth_upload", true);
                    editor.apply();
                }
                listener.onTaskFinished(true, false, null);
            }

            @Override
            public void onError(ResultError error, Throwable t) {
                super.onError(error, t);
                listener.onTaskFinished(false, false, error != null ? error.msg : null);
            }
        });
    }
}
