package unnamed;

import android.graphics.Bitmap;

public final class BitmapSaveListener implements com.android.volley.Response.Listener {

    public final void onResponse(Object obj) {
        Bitmap bitmap = (Bitmap)obj;
        // getOutputFile is called again below, and that path's cache entry is evicted only after
        // the save.
        BitmapFileHelper.saveBitmap(bitmap, BitmapFileHelper.getOutputFile());
        BitmapFileHelper.recordFilePath(filePath);
        MediaManager.getInstance().evictFromCache(BitmapFileHelper.getOutputFile().getAbsolutePath());
        // A null callback skips notification, but the save has already happened.
        if(callback != null)
            callback.onSuccess(bitmap);
    }

	public final String filePath;
	public final BitmapLoadCallback callback;

	public BitmapSaveListener(String s, BitmapLoadCallback bitmaploadcallback) {
		filePath = s;
		callback = bitmaploadcallback;
	}

}
