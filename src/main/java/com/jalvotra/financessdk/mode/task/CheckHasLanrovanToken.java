package com.jalvotra.financessdk.mode.task;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.SDKGlobalConfig;
import com.jalvotra.financessdk.service.ResponseHandle;
import com.jalvotra.financessdk.utils.StrUtils;
import com.lanrovan.finance.user.models.UserToken;
import com.lanrovan.idl.service.ResultError;

/**
 * While the host is signed in, checks that the server still gives a token for the session; nothing
 * to check (and success) while nobody is signed in.
 */
public class CheckHasLanrovanToken extends BaseTask {

    @Override
    public void run(final ITaskFinishListener listener) {
        if (!JalvotraFundEnv.getAppInfoExtractWrap().isLogin()) {
            listener.onTaskFinished(true, false, null);
            return;
        }
        SDKGlobalConfig.getRemoteService().refreshToken(new ResponseHandle<UserToken>() {
            @Override
            public void onResult(UserToken token) {
                listener.onTaskFinished(token != null && StrUtils.isNotEmpty(token.token), false, null);
            }

            @Override
            public void onError(ResultError error, Throwable t) {
                super.onError(error, t);
                listener.onTaskFinished(false, false, error != null ? error.msg : null);
            }
        });
    }
}
