/*
 * Handles a successful third-party login response by completing the login with the first returned
 * account and closing the login activity.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.Response;
import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

public final class LoginResponseListener2 implements Response.Listener {
    public final ThirdPartyLoginObserver mPresenter;
    public final LoginType mCallback;

    public LoginResponseListener2(ThirdPartyLoginObserver presenter, LoginType callbackHolder) {
        this.mPresenter = presenter;
        this.mCallback = callbackHolder;
    }

    @Override
    public final void onResponse(Object obj) {
        LoginResponse response = (LoginResponse) obj;
        ThirdPartyLoginObserver presenter = this.mPresenter;
        LrLoginActivity lrLoginActivity = presenter.activity;
        // Takes the first account, or null when the account list has none.
        LrAccountResp account = (LrAccountResp) FinanceUtils.getOrNull(response.accounts, 0);
        // With no account, or when handleAccountLogin returns false, the activity stays open and a
        // data-error toast is shown.
        boolean handled = account != null && LrLoginActivity.handleAccountLogin(account, this.mCallback);
        if (handled) {
            lrLoginActivity.setResult(Activity.RESULT_OK);
            lrLoginActivity.finish();
        } else {
            ToastUtils2.showToast(R.string.lr_data_error);
        }
        // The loading indicator is dismissed in both branches, including after finish().
        lrLoginActivity.dismissLoading();
    }
}
