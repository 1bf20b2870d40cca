package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

public final class ImageLoadCallback implements ImageLoader.ImageListener {
    public final MediaManager callback;
    public ImageLoadCallback(MediaManager imageActionCallback) {
        this.callback = imageActionCallback;
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.callback.showSaveError();
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
        // Volley can call onResponse with a null bitmap while the request is still pending; that
        // call is skipped, and a later one carries the bitmap.
        if (imageContainer.getBitmap() != null) {
            this.callback.saveBitmapToFile(imageContainer.getBitmap());
        }
    }
}
