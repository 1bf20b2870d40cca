/*
 * On a successful reset-password response, shows a success message, sets the activity's result to
 * OK and closes it.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.Response;
import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.activity.LrSetPwdActivity;

public final class ResetPwdResponseListener implements Response.Listener {
   public final LrSetPwdActivity activity;

   public ResetPwdResponseListener(LrSetPwdActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onResponse(Object response) {
      ApiResponse3 result = (ApiResponse3) response;
      // Skipped when the activity is already finishing, so nothing is shown or set on a closing
      // screen.
      if (!this.activity.isFinishing()) {
         ToastUtils2.showMessage(R.string.lr_reset_pwd_success);
         this.activity.setResult(Activity.RESULT_OK);
         this.activity.finish();
      }
   }
}
