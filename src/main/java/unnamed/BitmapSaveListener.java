/*
 * Volley success listener for an avatar download: it writes the bitmap as a JPEG to the avatar
 * file, stores the URL it was built with, clears the cache entry for that file's path, then passes
 * the bitmap to the optional callback.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapSaveListener implements com.android.volley.Response.Listener {

    public final void onResponse(Object response) {
        Bitmap bitmap = (Bitmap)response;
        AvatarStorage.saveBitmapAsJpeg(bitmap, AvatarStorage.getAvatarFile());
        AvatarStorage.saveHeadPicUrl(filePath);
        // This runs after the JPEG is written, so the cache entry is cleared only once the new
        // file is on disk.
        MediaManager.evictFromCache(AvatarStorage.getAvatarFile().getAbsolutePath());
        // With a null callback the file is still saved and the URL still stored.
        if(callback != null)
            callback.onSuccess(bitmap);
    }

	public final String filePath;
	public final BitmapLoadCallback callback;

	public BitmapSaveListener(String imageUrl, BitmapLoadCallback bitmaploadcallback) {
		filePath = imageUrl;
		callback = bitmaploadcallback;
	}

}
