/*
 * Checks a successful login response against the pending request and reports the outcome to that
 * request's callback. The response's first account is matched by user name against the request's
 * account info. On a match, the shared login state's user info is turned into a choose-account
 * result string. Otherwise the callback gets error 1000 with the data-error text.
 */
package unnamed;

import com.android.volley.Response;
import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

/**
 * 成功后的回调处理
 */
public final class AccountResponseHandler implements Response.Listener {
    public final PendingAccountRequest owner;

    public AccountResponseHandler(PendingAccountRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object oRespone) {
        // The response must be a LoginResponse; its first account is the one logged in.
        LrAccountResp respone = (LrAccountResp) FinanceUtils.getOrNull(((LoginResponse) oRespone).accounts, 0);
        // A null first account takes the error branch, the same as an account that does not match.
        if (respone != null && AccountMatcher.matches(owner.accountInfo, respone, LoginType.USERNAME)) {
            WacUserInfo wac = LoginState.instance.userInfo;
            final String resultString = owner.resultFactory.generateChooseAccountResult(wac);
            owner.callback.onDone(resultString);
        } else {
            owner.callback.onError(new ApiError(1000, owner.context.getString(R.string.lr_data_error)));
        }

    }

}
