/*
 * Shows a "verification code sent" toast when the request succeeds, unless the phone verification
 * activity is finishing.
 */
package unnamed;

import com.android.volley.Response;
import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.activity.LrVerifyPhoneActivity;

public final class VerifyCodeResponseListener implements Response.Listener
{
   public final LrVerifyPhoneActivity activity;

   public VerifyCodeResponseListener(LrVerifyPhoneActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public final void onResponse(Object response)
   {
      // The response object is not read, and no toast is shown once the activity is finishing.
      if (!this.activity.isFinishing())
      {
         ToastUtils2.showToast(R.string.lr_validateCode_send_success);
      }
   }
}
