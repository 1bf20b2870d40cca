/*
 * Volley success listener that puts the downloaded verification image into its ImageVerifyDialog,
 * hiding the refresh button and showing the image view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.android.volley.Response;

public final class BitmapResponseListener implements Response.Listener {
    public final ImageVerifyDialog holder;

    public BitmapResponseListener(ImageVerifyDialog imageVerifyDialog) {
        this.holder = imageVerifyDialog;
    }

    @Override
    public final void onResponse(Object response) {
        // The response must be a Bitmap; any other type fails this cast with ClassCastException.
        Bitmap bitmap = (Bitmap) response;
        ImageVerifyDialog dialog = this.holder;
        dialog.refreshButton.setVisibility(View.GONE);
        dialog.verifyImage.setVisibility(View.VISIBLE);
        dialog.verifyImage.setImageBitmap(bitmap);
    }
}
