/*
 * Turns one third-party authentication result into a backend login request, reporting progress
 * through a ResultCallback. onNext marks the result received, checks for a token and maps the
 * login type to a numeric source system. It then sends a showLoadingUI status and queues a
 * thirdParty login request. If the stream completes without any item, a cancel status is sent
 * instead. Errors are wrapped as ApiError code 1000.
 */
package unnamed;

import android.text.TextUtils;

import com.lanrovan.android.loginregistersdk.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import rx.Subscriber;

public final class ThirdPartyLoginSubscriber extends Subscriber {
    /**
     * Set by onNext and read by onCompleted to tell a cancelled login from one that delivered a
     * result.
     */
    public boolean received;
    public final ResultCallback callback;
    public final LoginType loginType;

    public ThirdPartyLoginSubscriber(ResultCallback resultCallback, LoginType loginType) {
        this.received = false;
        this.callback = resultCallback;
        this.loginType = loginType;
    }

    @Override
    public final void onCompleted() {
        // A stream that completes without any item is reported as a cancel.
        if (!this.received) {
            JSONObject statusJson = new JSONObject();
            try {
                statusJson.put("status", "cancel");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AccountMatcher.sendStatus(statusJson.toString(), this.callback);
        }
    }

    @Override
    public final void onError(Throwable e) {
        if (this.callback != null) {
            // A null throwable, as passed from onNext for a missing token, gives an error with a
            // null message.
            ApiError error = new ApiError(1000, e != null ? e.getMessage() : null);
            ResultCallback resultCallback = this.callback;
            if (resultCallback != null) {
                resultCallback.onError(error);
            }
        }
    }

    @Override
    public final void onNext(Object item) {
        AuthResult authResult = (AuthResult) item;
        // Set before validation, so even an invalid result stops onCompleted from reporting a
        // cancel.
        this.received = true;
        if (authResult == null || TextUtils.isEmpty(authResult.getToken())) {
            onError(null);
            return;
        }
        String sourceAccount = authResult.getSourceAccount();
        String token = authResult.getToken();
        String refreshToken = authResult.getRefreshToken();
        LoginType loginType = this.loginType;
        // Map the login type to the backend's source system id
        int sourceSystem;
        // The mapping depends on enum order: ordinals 1, 2 and 4 become 7, 3 and 114, and every
        // other ordinal gives -1.
        switch (loginType.ordinal()) {
            case 1:
                sourceSystem = 7;
                break;
            case 2:
                sourceSystem = 3;
                break;
            case 4:
                sourceSystem = 114;
                break;
            default:
                sourceSystem = -1;
                break;
        }
        // An unsupported type only shows a toast; the callback gets no status or error.
        if (sourceSystem == -1) {
            ToastUtils2.showToast(R.string.lr_third_nonsupport);
            return;
        }
        JSONObject statusJson = new JSONObject();
        try {
            statusJson.put("status", "showLoadingUI");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AccountMatcher.sendStatus(statusJson.toString(), this.callback);
        ThirdPartyLoginListener listener = new ThirdPartyLoginListener(this, loginType);
        LoginErrorHandler errorHandler = new LoginErrorHandler(this, 2);
        // All four values are sent as strings; sourceSystem is converted from its int.
        HashMap params = new HashMap();
        params.put("sourceAccount", sourceAccount);
        params.put("sourceSystem", String.valueOf(sourceSystem));
        params.put("sourceToken", token);
        params.put("sourceRefreshToken", refreshToken);
        // The listener and error handler receive the response, parsed as LoginResponse.
        ApiRequests.addToQueue(new BusinessJsonRequest("/v1/login_api/thirdParty", params, listener, errorHandler, LoginResponse.class));
    }
}
