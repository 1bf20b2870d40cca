package unnamed;

import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login SDK's shared steps: callbacks waiting for a screen by key, the check that the
 * account the server answered is the one asked for (which then becomes the signed-in user),
 * answering callbacks, and the agreements list.
 */
public final class AccountMatcher {
    /** Callbacks of routes that open a screen, by the key the screen gets in its intent. */
    public static final HashMap<String, ResultCallback> callbacks = new HashMap<>();

    /**
     * True when the server's account is the one asked for: by phone number for SMS login, by
     * account name, phone or email for a username login; third-party logins have no typed
     * account. A match becomes the signed-in user and is stored.
     */
    public static boolean matches(String account, LrAccountResp resp, LoginType type) {
        boolean match;
        if (type == LoginType.SMS || type == LoginType.MOBILE) {
            match = account != null && account.equals(resp.mobNum);
        } else if (type == LoginType.USERNAME || type == LoginType.EMAIL) {
            match = account != null && (account.equalsIgnoreCase(resp.account) || account.equals(resp.mobNum)
                    || account.equalsIgnoreCase(resp.email));
        } else {
            match = true;
        }
        if (match) {
            WacUserInfo info = new WacUserInfo(resp, type);
            LoginState.instance.userInfo = info;
            info.saveAsync();
        }
        return match;
    }

    public static boolean matchesAccount(String account, LrAccountResp resp, LoginType type) {
        return matches(account, resp, type);
    }

    public static void notifySuccess(String result, ResultCallback callback) {
        if (callback != null) {
            callback.onDone(result);
        }
    }

    public static void sendStatus(String result, ResultCallback callback) {
        notifySuccess(result, callback);
    }

    public static void dispatchResult(String result, ResultCallback callback) {
        notifySuccess(result, callback);
    }

    public static void notifyError(ResultCallback callback, Throwable error) {
        if (callback != null) {
            callback.onError(new ApiError(1000, error.getMessage()));
        }
    }

    /** The agreements answer built from stored agreements data (the answer's "data"). */
    public static String buildResult(String data) {
        try {
            JSONObject result = new JSONObject();
            result.put("code", 0);
            result.put("data", new JSONObject(data));
            return result.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Fetches the agreements to show on the login and register screens; the callback gets the
     * server's answer, or the stored agreements when the server can't be reached.
     */
    public static void fetchAgreements(String params, ResultCallback callback) {
        ApiRequests.addToQueue(new BusinessJsonRequest("/register/agreements", null, new AgreementsListener(callback),
                new ErrorResponseListener2(callback, 4), ApiResponse4.class));
    }

    public static void request(String params, ResultCallback callback) {
        fetchAgreements(params, callback);
    }

    /** Stores the agreements data and answers the raw response. */
    static final class AgreementsListener implements com.android.volley.Response.Listener {
        final ResultCallback callback;

        AgreementsListener(ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Object response) {
            ApiResponse4 resp = (ApiResponse4) response;
            if (resp.data != null) {
                UserAgreementStorage.saveAgreementsInfo(resp.data.toString());
                notifySuccess(buildResult(resp.data.toString()), callback);
            } else {
                // No data: answered like a failed request, with the stored agreements when present.
                String stored = UserAgreementStorage.loadAgreementsInfo();
                if (stored != null && stored.length() > 0) {
                    notifySuccess(buildResult(stored), callback);
                }
            }
        }
    }
}
