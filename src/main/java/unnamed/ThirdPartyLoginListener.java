package unnamed;

import com.android.volley.Response;
import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The third-party login answer of the service flow: the first returned account is logged in and
 * the caller is told "success"; no account, or one that is refused, reports error 1000.
 */
public final class ThirdPartyLoginListener implements Response.Listener {
    public final ThirdPartyLoginSubscriber subscriber;
    public final LoginType loginType;

    public ThirdPartyLoginListener(ThirdPartyLoginSubscriber subscriber, LoginType loginType) {
        this.subscriber = subscriber;
        this.loginType = loginType;
    }

    @Override
    public final void onResponse(Object response) {
        LrAccountResp account = (LrAccountResp) FinanceUtils.getOrNull(((LoginResponse) response).accounts, 0);
        if (account != null && LrLoginActivity.handleAccountLogin(account, loginType)) {
            JSONObject result = new JSONObject();
            try {
                result.put("status", "success");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AccountMatcher.sendStatus(result.toString(), subscriber.callback);
            return;
        }
        if (subscriber.callback != null) {
            subscriber.callback.onError(new ApiError(1000, ""));
        }
        ToastUtils2.showToast(R.string.lr_data_error);
    }
}
