package unnamed;

import org.json.JSONObject;

/** The user's account info (/list_info_h5): the data object as sent, and the fields the SDK keeps. */
public class ConfigSource extends ApiResponse3 {
    public JSONObject json;
    public String email;
    public boolean emailBound;
    public String mobNum;
    public boolean mobNumBound;
    public String nickname;

    @Override
    public void parseJson(JSONObject object) {
        super.parseJson(object);
        json = object.optJSONObject("data");
        if (json != null) {
            email = json.optString("email");
            emailBound = json.optBoolean("activateEmail");
            mobNum = json.optString("mobNum");
            mobNumBound = json.optBoolean("activateSMS");
            nickname = json.optString("nickName");
        }
    }
}
