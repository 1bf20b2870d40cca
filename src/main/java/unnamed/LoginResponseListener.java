/*
 * Volley listener for an auto-login response started from the login activity. On success it passes
 * the raw data to the optional callback, builds an account from the JSON, copies it into the
 * shared login state as an SMS login, saves it asynchronously and closes the activity. On failure
 * it reports error code 1000 to the callback and shows a network error toast.
 */
package unnamed;

import com.android.volley.Response;
import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.activity.LrRong360Activity;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

public final class LoginResponseListener implements Response.Listener {
    public final LrRong360Activity activity;
    public final ResultCallback callback;

    public LoginResponseListener(LrRong360Activity activity, ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object response) {
        ApiResponse4 autoLoginResponse = (ApiResponse4) response;
        if (autoLoginResponse.isSuccess()) {
            ResultCallback resultCallback = this.callback;
            // The callback is optional; a null callback skips only this notification.
            if (resultCallback != null) {
                resultCallback.onDone(autoLoginResponse.data.toString());
            }
            LrAccountResp lrAccountResp = new LrAccountResp();
            lrAccountResp.updateFromJson(autoLoginResponse.data);
            WacUserInfo userSession = new WacUserInfo(lrAccountResp, LoginType.SMS);
            WacUserInfo accountSession = LoginState.instance.userInfo;
            // The shared session object is updated in place rather than replaced, so code that
            // holds LoginState.instance.userInfo sees the new account.
            accountSession.copyFrom(userSession);
            accountSession.saveAsync();
            this.activity.finish();
            return;
        }
        ResultCallback resultCallback2 = this.callback;
        if (resultCallback2 != null) {
            resultCallback2.onError(new ApiError(1000, ""));
        }
        ToastUtils2.show(R.string.lr_network_error);
    }
}
