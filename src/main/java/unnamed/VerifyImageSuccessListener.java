package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.android.volley.Response;

/** Puts a loaded verify image into the dialog and hides the refresh view with its progress. */
public final class VerifyImageSuccessListener implements Response.Listener<Bitmap> {
    public final ImageVerifyDialog dialog;

    public VerifyImageSuccessListener(ImageVerifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        dialog.verifyImage.setImageBitmap(bitmap);
        dialog.verifyImage.setVisibility(View.VISIBLE);
        dialog.refreshButton.setVisibility(View.GONE);
    }
}
