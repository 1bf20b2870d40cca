package unnamed;

import com.lanrovan.android.loginregistersdk.R$string;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenResponse extends ApiResponse2 {
    public long refreshTokenExpire;
    public String refreshToken;
    public long tokenExpire;
    public String token;

    @Override
    public final void parseJson(JSONObject jSONObject) {
        super.parseJson(jSONObject);
        try {
            // token and both expiries are required, but refreshToken may be missing and then
            // becomes "". LoginState is updated only after all four fields parse.
            this.token = jSONObject.getJSONObject("data").getString("token");
            this.refreshToken = jSONObject.getJSONObject("data").optString("refreshToken");
            this.tokenExpire = jSONObject.getJSONObject("data").getLong("tokenExpire");
            this.refreshTokenExpire = jSONObject.getJSONObject("data").getLong("refreshTokenExpire");
            LoginState.instance.update(this);
        } catch (JSONException e) {
            // Any missing field marks the response as failed. Fields already assigned keep their
            // values.
            this.businessCode = -1;
            this.errorMsg = ToastUtils2.getContext().getString(R$string.lr_parse_error);
        }
    }
}
