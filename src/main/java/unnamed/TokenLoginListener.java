package unnamed;

import com.android.volley.Response;
import com.quarevan.financial.SdkInitHelperNew;
import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

import org.json.JSONException;

/** A token login answered: the account must be the one asked for; it becomes the signed-in user, and the app hears of it. */
public final class TokenLoginListener implements Response.Listener {
    public final ResultCallback callback;
    public final String account;
    public final int loginType;

    public TokenLoginListener(ResultCallback callback, String account, int loginType) {
        this.callback = callback;
        this.account = account;
        this.loginType = loginType;
    }

    @Override
    public void onResponse(Object response) {
        ApiResponse4 resp = (ApiResponse4) response;
        if (resp.data == null) {
            AccountMatcher.notifyError(callback, new Error(ToastUtils2.getContext().getString(R.string.lr_data_error)));
            return;
        }
        LrAccountResp accountResp = new LrAccountResp();
        accountResp.updateFromJson(resp.data);
        if (!AccountMatcher.matches(account, accountResp, LoginType.fromCode(loginType))) {
            AccountMatcher.notifyError(callback, new Error(ToastUtils2.getContext().getString(R.string.lr_UserNotMatch)));
            return;
        }
        // a switch of the signed-in user: the previous user's session ends, the new one's begins
        SdkInitHelperNew.notifyLaunchers(false);
        AppContext.onUserChanged();
        try {
            resp.data.put("status", "success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AccountMatcher.notifySuccess(resp.data.toString(), callback);
    }
}
