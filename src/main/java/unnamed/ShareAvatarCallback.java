/*
 * Reports the outcome of avatar bitmap loading to a result callback. On success it sends a JSON
 * string with the saved avatar path under both avatar and url; on failure it sends an ApiError
 * with code 1000 and the exception's message.
 */
package unnamed;

import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShareAvatarCallback implements BitmapLoadCallback {

    public final ResultCallback callback;

    public ShareAvatarCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Bitmap result) {
        // The loaded bitmap itself is not used; the path comes from AvatarStorage.
        String filePath = AvatarStorage.getSavedHeadPicUrl();

        JSONObject jsonObject = new JSONObject();

        // Each put is caught separately so that one failure does not drop the later keys; org.json
        // removes a key whose value is null.
        try {
            jsonObject.put("status", "success");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            jsonObject.put("avatar", filePath);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            jsonObject.put("url", filePath);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String resp = jsonObject.toString();
        callback.onDone(resp);
    }

    @Override
    public void onFailure(Exception exception) {
        ApiError error = new ApiError(1000, exception.getMessage());
        callback.onError(error);
    }
}
