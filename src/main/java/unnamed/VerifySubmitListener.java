package unnamed;

import com.android.volley.Response;

/** The image code was accepted and the SMS code sent: the dialog closes and its screen is told. */
public final class VerifySubmitListener implements Response.Listener {
    public final ImageVerifyDialog dialog;

    public VerifySubmitListener(ImageVerifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(Object response) {
        dialog.dismiss();
        dialog.callback.onCodeSent(true);
    }
}
