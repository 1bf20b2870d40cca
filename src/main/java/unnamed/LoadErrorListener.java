/*
 * Volley error callback for an ImageVerifyDialog.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanrovan.android.loginregistersdk.R;

/**
 * Shows the failure image when the verification image cannot be loaded.
 */
public final class LoadErrorListener implements Response.ErrorListener {
    public final ImageVerifyDialog holder;

    public LoadErrorListener(ImageVerifyDialog holder) {
        this.holder = holder;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ImageVerifyDialog dialog = this.holder;
        // The image is hidden and the refresh button is shown with the failed-load drawable as its
        // background, so the button takes the image's place.
        dialog.refreshButton.setVisibility(View.VISIBLE);
        dialog.verifyImage.setVisibility(View.GONE);
        dialog.refreshButton.setBackgroundResource(R.drawable.lr_load_image_failed);
    }
}
