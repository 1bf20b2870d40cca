package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** A failed image load leaves the refresh view shown (without the image) so a tap retries. */
public final class VerifyImageErrorListener implements Response.ErrorListener {
    public final ImageVerifyDialog dialog;

    public VerifyImageErrorListener(ImageVerifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dialog.verifyImage.setVisibility(View.GONE);
        dialog.refreshButton.setVisibility(View.VISIBLE);
    }
}
