/*
 * Login response model. After the base class parses the body, each element of the "users" array
 * becomes an LrAccountResp filled by updateFromJson. When "users" is absent, accounts is left as
 * it was, which is null unless it was set earlier.
 */
package unnamed;

import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginResponse extends ApiResponse3 {
    private static final String ACCESS_TOKEN_HEADER = "X-Access-Token";


    public ArrayList<LrAccountResp> accounts;


    @Override
    public final void parseHeaders(final Map<String, String> headers) {
        String accessToken = headers.get(ACCESS_TOKEN_HEADER);
    }

    @Override
    public void parseJson(final JSONObject json) {
        super.parseJson(json);

        final JSONArray userJson = json.optJSONArray("users");
        if (userJson != null) {
            final int size = userJson.length();
            accounts = new ArrayList<LrAccountResp>(size);
            for (int i = 0; i < size; i++) {
                final LrAccountResp user = new LrAccountResp();
                // optJSONObject returns null for an element that is not an object, so
                // updateFromJson can receive null here.
                user.updateFromJson(userJson.optJSONObject(i));
                accounts.add(user);
            }
        }

        final JSONObject userInfoJson = json.optJSONObject("data");
        if (userInfoJson != null) {
           userInfoJson.optString("tips");
        }

    }

}
