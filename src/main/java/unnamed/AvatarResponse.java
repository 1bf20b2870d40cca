package unnamed;

import org.json.JSONObject;

/** The user's avatar (/avatar/path): its url, the original picture's url, and whether it still waits for review. */
public class AvatarResponse extends ApiResponse3 {
    public String avatar;
    public String originAvatar;
    public Boolean avatarAudit;

    @Override
    public void parseJson(JSONObject object) {
        super.parseJson(object);
        JSONObject data = object.optJSONObject("data");
        if (data != null) {
            avatar = data.optString("avatar");
            originAvatar = data.optString("originAvatar");
            avatarAudit = data.has("avatarAudit") ? data.optBoolean("avatarAudit") : null;
        }
    }
}
