package com.jalvotra.financessdk.mode.task;

import android.content.SharedPreferences;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.SDKGlobalConfig;
import com.jalvotra.financessdk.data.ProfileUser;
import com.jalvotra.financessdk.service.ResponseHandle;
import com.jalvotra.financessdk.utils.PrimitiveTypeUtil;
import com.jalvotra.financessdk.utils.StrUtils;
import com.lanrovan.finance.useraccount.models.UserAccountModel;
import com.lanrovan.idl.service.ResultError;

/**
 * Fetches the user's fund account and stores its bind and real-name fields in the profile (the
 * keys JalvotraFundEnv.getAuthInfo reads). An unbound account fails the step with
 * launchAuthActivity, so the caller opens the real-name page.
 */
public class CheckFund123BindAuthInfoTask extends BaseTask {

    @Override
    public void run(final ITaskFinishListener listener) {
        SDKGlobalConfig.getRemoteService().getUserAccount(new ResponseHandle<UserAccountModel>() {
            @Override
            public void onResult(UserAccountModel account) {
                if (account == null) {
                    listener.onTaskFinished(false, false, null);
                    return;
                }
                boolean bind = account.bind != null && account.bind;
                SharedPreferences.Editor editor = new ProfileUser(JalvotraFundEnv.getAppContext()).edit();
                editor.putBoolean("user_verify", PrimitiveTypeUtil.toInt(account.verify) == 1);
                editor.putBoolean("user_person_check_is_bind", bind);
                editor.putString("user_name", StrUtils.nullToEmpty(account.realName));
                editor.putString("user_idcard", StrUtils.nullToEmpty(account.idNo));
                editor.putString("user_finances_phone", StrUtils.nullToEmpty(account.mobile));
                editor.putString("user_finances_email", StrUtils.nullToEmpty(account.email));
                editor.putInt("user_phone_is_verify", PrimitiveTypeUtil.toInt(account.mobileVerify));
                editor.putInt("user_email_is_verify", PrimitiveTypeUtil.toInt(account.emailVerify));
                editor.apply();
                listener.onTaskFinished(bind, !bind, null);
            }

            @Override
            public void onError(ResultError error, Throwable t) {
                super.onError(error, t);
                listener.onTaskFinished(false, false, error != null ? error.msg : null);
            }
        });
    }
}
