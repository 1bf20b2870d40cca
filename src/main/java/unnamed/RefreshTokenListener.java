package unnamed;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** A refreshed token pair: kept for the signed-in user and answered as {"status":"success", token, refreshToken}. */
public final class RefreshTokenListener implements Response.Listener {
    public final ResultCallback callback;

    public RefreshTokenListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        ApiResponse4 resp = (ApiResponse4) response;
        WacUserInfo user = LoginState.instance.userInfo;
        JSONObject json = new JSONObject();
        if (resp.data != null) {
            user.token = resp.data.optString("token", user.token);
            user.refreshToken = resp.data.optString("refreshToken", user.refreshToken);
            user.tokenTime = System.currentTimeMillis();
            user.saveAsync();
        }
        try {
            json.put("status", "success");
            json.put("token", user.token);
            json.put("refreshToken", user.refreshToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onDone(json.toString());
        }
    }
}
