/*
 * Callback that reports either the loaded bitmap or the exception on failure.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapLoadCallback {
    void onSuccess(final Bitmap bitmap);

    void onFailure(final Exception exception);
}
