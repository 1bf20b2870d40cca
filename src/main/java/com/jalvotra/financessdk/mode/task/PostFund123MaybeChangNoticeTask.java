package com.jalvotra.financessdk.mode.task;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.SDKGlobalConfig;
import com.jalvotra.financessdk.data.ProfileUser;
import com.jalvotra.financessdk.service.ResponseHandle;
import com.jalvotra.financessdk.utils.GlobalHelper;
import com.lanrovan.finance.useraccount.models.UserAccountModel;
import com.lanrovan.idl.service.ResultError;

/**
 * The fund account data may have changed on this device: posts the profile's account fields to the
 * server; the flag is cleared only once the server took them.
 */
public class PostFund123MaybeChangNoticeTask extends BaseTask {

    @Override
    public void run(final ITaskFinishListener listener) {
        final ProfileUser user = new ProfileUser(JalvotraFundEnv.getAppContext());
        UserAccountModel account = new UserAccountModel();
        account.realName = user.getString("user_name", null);
        account.idNo = user.getString("user_idcard", null);
        account.mobile = user.getString("user_finances_phone", null);
        account.email = user.getString("user_finances_email", null);
        SDKGlobalConfig.getRemoteService().updateUserAccount(account, GlobalHelper.buildDeviceInfo(),
                new ResponseHandle<Boolean>() {
                    @Override
                    public void onResult(Boolean ok) {
                        if (ok != null && ok) {
                            user.edit().putBoolean("user_maybe_chang_fund123_data", false).apply();
                        }
                        listener.onTaskFinished(ok != null && ok, false, null);
                    }

                    @Override
                    public void onError(ResultError error, Throwable t) {
                        super.onError(error, t);
                        listener.onTaskFinished(false, false, error != null ? error.msg : null);
                    }
                });
    }
}
