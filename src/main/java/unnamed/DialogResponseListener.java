/*
 * Handles the network reply for a PIN dialog. On success it shows an icon toast with the formatted
 * dialog value, reports true to the dialog's listener and dismisses the dialog. On failure it
 * shows the server's error message, or a fixed string when that message is empty, and the dialog
 * stays open for another try.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;

public final class DialogResponseListener implements Response.Listener {
    public final PinFieldHolderTwo dialog;

    public DialogResponseListener(PinFieldHolderTwo pinFieldHolderTwo) {
        dialog = pinFieldHolderTwo;
    }

    @Override
    public final void onResponse(Object obj) {
        ApiResponse3 response = (ApiResponse3) obj;
        PinFieldHolderTwo dialog = this.dialog;
        Context context = dialog.context;
        if (response.isSuccess()) {
            ToastHelper.getInstance().showIconToast(2131231079,
                    context.getString(2131821014, ToastUtils2.formatText(dialog.value)));
            dialog.listener.onResult(true);
            dialog.dismiss();
            return;
        }
        String message = TextUtils.isEmpty(response.errorMsg)
                ? context.getResources().getString(2131821307) : response.errorMsg;
        ToastHelper.getInstance().showToast(message);
    }
}
