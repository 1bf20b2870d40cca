/*
 * Volley listener that copies account details from a ConfigSource response into the shared
 * LoginState user info, saving after each field, then hands a ConfigSnapshot of the response to
 * the optional handler.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.lanrovan.android.loginregistersdk.UserCenter;

public final class ConfigResponseListener implements Response.Listener {
    public final ResponseHandler callback;

    public ConfigResponseListener(ResponseHandler callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object res) {
        // Any response type other than ConfigSource throws ClassCastException here.
        ConfigSource response = (ConfigSource) res;
        LoginState state = LoginState.instance;
        WacUserInfo account = state.userInfo;
        String email = response.email;
        account.email = EmptyRunnable.toNonNullString(email);
        account.saveAsync();

        account = state.userInfo;
        String mobNum = response.mobNum;
        account.mobNum = EmptyRunnable.toNonNullString(mobNum);
        account.saveAsync();

        account.nickname = EmptyRunnable.toNonNullString(response.nickname);
        account.saveAsync();

        // A bound flag is stored only if the server sets it and the matching value is non-empty;
        // emailBound true with an empty email stores false.
        account.emailBound = response.emailBound && !TextUtils.isEmpty(response.email);
        account.saveAsync();

        account.mobNumBound = response.mobNumBound && !TextUtils.isEmpty(response.mobNum);
        account.saveAsync();

        UserCenter userCenter = UserCenter.instance;
        ResponseHandler callback = this.callback;
        // With no handler the account is still updated and saved.
        if (callback != null) {
            callback.handle(new ConfigSnapshot(response));
        }
    }
}
