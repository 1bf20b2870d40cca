package unnamed;

import android.graphics.Bitmap;

import com.android.volley.Response;

public final class BitmapResponseListener implements Response.Listener {
    public final ImageVerifyDialog holder;

    public BitmapResponseListener(ImageVerifyDialog imageVerifyDialog) {
        this.holder = imageVerifyDialog;
    }

    @Override
    public final void onResponse(Object obj) {
        // The response must be a Bitmap, otherwise the cast throws.
        Bitmap bitmap = (Bitmap) obj;
        ImageVerifyDialog dialog = this.holder;
        // 8 is View.GONE and 0 is View.VISIBLE: hide refresh, show the image.
        dialog.refreshButton.setVisibility(8);
        dialog.verifyImage.setVisibility(0);
        dialog.verifyImage.setImageBitmap(bitmap);
    }
}
