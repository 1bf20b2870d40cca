/*
 * Handles the response to an avatar upload. A non-empty "path" in the JSON counts as success: a
 * toast is shown, the cached bitmap is copied into the avatar file, Glide's memory cache is
 * cleared, the path is stored and the reloaded bitmap goes to the callback. In every case the
 * activity then refreshes its avatar and finishes.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.activity.LrAvatarActivity;

import org.json.JSONObject;

public final class AvatarUploadListener2 implements Response.Listener {

  public final BitmapLoadCallback callback;
  public final LrAvatarActivity activity;

  public AvatarUploadListener2(BitmapLoadCallback callback, LrAvatarActivity activity) {
    this.callback = callback;
    this.activity = activity;
  }

  @Override
  public final void onResponse(Object response) {
    JSONObject jsonObject = (JSONObject) response;
    // optString returns an empty string for a missing key, so a reply without "path" takes the
    // failure route.
    String headPicUrl = jsonObject.optString("path");
    MediaManager manager = MediaManager.getInstance();
    if (!TextUtils.isEmpty(headPicUrl)) {
      ToastUtils2.showToast(R.string.lr_uploadHeadPicSuccess);
      // The cached bitmap is written to the avatar file before Glide's memory cache is cleared.
      // This way the next load reads the new image.
      AvatarStorage.saveBitmapAsJpeg(
          MediaManager.loadBitmapIfExists(AvatarStorage.getAvatarCacheFile().getAbsolutePath()),
          AvatarStorage.getAvatarFile());
      Glide.get(this.activity).clearMemory();
      AvatarStorage.saveHeadPicUrl(headPicUrl);
      if (this.callback != null) {
        this.callback.onSuccess(
            MediaManager.loadBitmapIfExists(AvatarStorage.getAvatarFile().getAbsolutePath()));
      }
    }
    // This runs whether or not a path came back, so an empty path also closes the screen, without
    // a toast.
    this.activity.refreshAvatar();
    this.activity.finish();
  }
}
