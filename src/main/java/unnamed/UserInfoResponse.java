/*
 * Parses the base response fields, then reads nickname from the data object; it stays null when
 * data or nickname is absent.
 */
package unnamed;

import org.json.JSONObject;

public class UserInfoResponse extends ApiResponse3 {
    
    public String nickname = null;


    @Override
    public final void parseJson(JSONObject jsonObj) {
        super.parseJson(jsonObj);

        final JSONObject data = jsonObj.optJSONObject("data");
        if (data != null) {
            nickname = data.optString("nickname", null);
        }
    }
}
