/*
 * Parses a token refresh reply. After the base response fields, it reads the new token, the
 * refresh token and both expiries from the "data" object, then copies them into the shared
 * signed-in user info.
 */
package unnamed;

import com.lanrovan.android.loginregistersdk.R;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenResponse extends ApiResponse3 {
    public long refreshTokenExpire;
    public String refreshToken;
    public long tokenExpire;
    public String token;

    @Override
    public final void parseJson(JSONObject jSONObject) {
        // Base fields are parsed first, so a failure below overwrites businessCode with -1 and
        // sets a localized parse-error message; a missing "data" object ends up there too.
        super.parseJson(jSONObject);
        try {
            // token and both expiries are required, but refreshToken may be missing and then
            // becomes "". The signed-in user's token is updated only after all four fields parse.
            this.token = jSONObject.getJSONObject("data").getString("token");
            this.refreshToken = jSONObject.getJSONObject("data").optString("refreshToken");
            this.tokenExpire = jSONObject.getJSONObject("data").getLong("tokenExpire");
            this.refreshTokenExpire = jSONObject.getJSONObject("data").getLong("refreshTokenExpire");
            WacUserInfo info = LoginState.instance.userInfo;
            info.token = token;
            info.refreshToken = refreshToken;
            info.tokenExpire = tokenExpire;
            info.refreshTokenExpire = refreshTokenExpire;
            // tokenTime records the local time of parsing in epoch milliseconds.
            info.tokenTime = System.currentTimeMillis();
        } catch (JSONException e) {
            this.businessCode = -1;
            this.errorMsg = ToastUtils2.getContext().getString(R.string.lr_parse_error);
        }
    }
}
