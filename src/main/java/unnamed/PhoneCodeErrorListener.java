/*
 * Handles a failed phone-code request for LrVerifyPhoneActivity. Nothing happens while the
 * activity is finishing. A ServerBusinessError with a non-empty detail opens the activity's
 * ImageVerifyDialog, created once and then reused, with that detail and the phone number. Any
 * other error shows its message as a toast and re-enables the code button.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.lanrovan.android.loginregistersdk.activity.LrVerifyPhoneActivity;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

public final class PhoneCodeErrorListener extends BaseLayoutHelper {
  public final View button;
  public final String phone;
  public final LrVerifyPhoneActivity activity;

  public PhoneCodeErrorListener(LrVerifyPhoneActivity verifyPhoneActivity, String phoneNumber, View codeButton) {
    activity = verifyPhoneActivity;
    phone = phoneNumber;
    button = codeButton;
  }

  @Override
  public final void onErrorResponse(WacError error) {
    LrVerifyPhoneActivity verifyActivity = activity;
    if ((verifyActivity.isFinishing())) {
      return;
    }
    VolleyError volleyError = error.getVolleyError();
    if (volleyError instanceof ServerBusinessError) {
      String detail = ((ServerBusinessError) volleyError).detail;
      if (!TextUtils.isEmpty(detail)) {
        // the server asks for an image verification before sending the code
        if (verifyActivity.loadingDialog == null) {
          verifyActivity.loadingDialog = new ImageVerifyDialog(verifyActivity, verifyActivity);
        }
        ImageVerifyDialog dialog = verifyActivity.loadingDialog;
        dialog.show(detail, phone, verifyActivity.getWindow().getDecorView());
        return;
      }
    }
    ToastUtils2.showToast(error.getMessage());
    // Only this path re-enables the button so the user can retry; the dialog path leaves it as it
    // is.
    button.setEnabled(true);
  }
}
