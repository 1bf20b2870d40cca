/*
 * Turns a Volley avatar response into a JSON string and hands it to the callback. It writes a
 * success status plus avatar, avatarURL, avatarAudit and originAvatar keys taken from the
 * response, then calls onDone with the serialised object.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class AvatarResponseListener implements Response.Listener {
    public final ResultCallback callback;

    public AvatarResponseListener(final ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(final Object o) {
        final AvatarResponse avatarResponse = (AvatarResponse) o;
        // A null or empty avatar becomes the empty string, so both avatar keys appear in the
        // output instead of being dropped, because putting a null value into a JSONObject stores
        // nothing.
        if (TextUtils.isEmpty(avatarResponse.avatar)) {
            avatarResponse.avatar = "";
        }
        final JSONObject json = new JSONObject();
        // Each put is wrapped on its own, so a JSONException on one key is only printed and the
        // later keys are still written.
        try {
            json.put("status", "success");
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
        final String avatar = avatarResponse.avatar;
        try {
            json.put("avatar", avatar);
        }
        catch (JSONException ex2) {
            ex2.printStackTrace();
        }
        // avatarURL gets the same avatar value as the avatar key; no separate URL field is read.
        final String avatarUrl = avatarResponse.avatar;
        try {
            json.put("avatarURL", avatarUrl);
        }
        catch (JSONException ex3) {
            ex3.printStackTrace();
        }
        // A null avatarAudit or originAvatar leaves its key out of the JSON, since org.json drops
        // keys whose value is null.
        final Boolean avatarAudit = avatarResponse.avatarAudit;
        try {
            json.put("avatarAudit", avatarAudit);
        }
        catch (JSONException ex4) {
            ex4.printStackTrace();
        }
        final String originAvatar = avatarResponse.originAvatar;
        try {
            json.put("originAvatar", originAvatar);
        }
        catch (JSONException ex5) {
            ex5.printStackTrace();
        }
        this.callback.onDone(json.toString());
    }
}
