/*
 * Handles the avatar upload reply. A non-empty path copies the cached avatar bitmap into the
 * avatar file as JPEG, evicts that file from the bitmap cache, saves the path as the head picture
 * URL and gives the reloaded bitmap to the callback. Any reply then closes the loading dialog and
 * finishes the activity.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.activity.LrTranseAvatarActivity;

import org.json.JSONObject;

public final class AvatarUploadListener implements Response.Listener {
	public final BitmapLoadCallback callback;
	public final LrTranseAvatarActivity activity;

	public AvatarUploadListener(final BitmapLoadCallback callback, final LrTranseAvatarActivity activity) {
		this.callback = callback;
		this.activity = activity;
	}

	@Override
	public final void onResponse(final Object response) {
		// The response must be a JSONObject; optString yields an empty string when path is
		// missing, which skips the success branch.
		String path = ((JSONObject)response).optString("path");
		MediaManager mediaManager = MediaManager.getInstance();
		if (!TextUtils.isEmpty(path)) {
			ToastUtils2.showToast(R.string.lr_uploadHeadPicSuccess);
			String cachePath = AvatarStorage.getAvatarCacheFile().getAbsolutePath();
			AvatarStorage.saveBitmapAsJpeg(mediaManager.fetchBitmap(cachePath), AvatarStorage.getAvatarFile());

			// Eviction follows the write so the next fetchBitmap reads the new file rather than a
			// cached bitmap.
			MediaManager.evictFromCache(AvatarStorage.getAvatarFile().getAbsolutePath());
			AvatarStorage.saveHeadPicUrl(path);
			if (null != callback) {
				callback.onSuccess(MediaManager.getInstance().fetchBitmap(
						AvatarStorage.getAvatarFile().getAbsolutePath()));
			}
		}
		if (activity.loadingDialog != null && !activity.isFinishing() && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		activity.loadingDialog = null;
		activity.finish();
	}
}
