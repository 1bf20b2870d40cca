package unnamed;

import android.content.Context;

import com.lanrovan.android.loginregistersdk.LoginRegisterNeutronService;

/** A choose-account request waiting for the user's pick (SwitchHolder.kindOne). */
public final class PendingAccountRequest {
    public final ResultCallback callback;
    public final Context context;
    public final LoginRegisterNeutronService resultFactory;
    public final String accountInfo;

    public PendingAccountRequest(ResultCallback callback, Context context, LoginRegisterNeutronService resultFactory, String accountInfo) {
        this.callback = callback;
        this.context = context;
        this.resultFactory = resultFactory;
        this.accountInfo = accountInfo;
    }
}
