/*
 * Handles an avatar response by downloading the JPEG-formatted avatar through the Volley queue.
 * The download is skipped when a local avatar file exists and the saved head-picture URL already
 * equals the new formatted URL. The bitmap goes to BitmapSaveListener and errors go to
 * ErrorResponseListener, both with LoginState's callback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

public final class ImagePrefetchListener implements Response.Listener<AvatarResponse> {

    @Override
    public final void onResponse(AvatarResponse result) {
        String url = result.avatar;
        if (!TextUtils.isEmpty(url)) {
            // download only when the cached avatar is missing or stale
            String headPicUrl = AvatarStorage.getSavedHeadPicUrl();
            String local = StringUtils.concat(url, "?imageMogr2/format/jpg");
            if (AvatarStorage.getAvatarFile().exists() && !TextUtils.isEmpty(headPicUrl) && headPicUrl.equals(local)){
                return;
            }
            BitmapLoadCallback bitmapLoadCallback = LoginState.instance.callback;
            // Max width and height of 0 mean Volley keeps the full size. RGB_565 halves memory per
            // pixel because it has no alpha channel.
            ApiRequests.addToQueue(new ImageRequest(local, new BitmapSaveListener(local, bitmapLoadCallback), 0, 0, Bitmap.Config.RGB_565, new ErrorResponseListener(bitmapLoadCallback)));
        }
    }
}
