/*
 * Handles a failed password-setting request for LrSetPwdActivity. Both switch branches do the same
 * work: if the activity is not finishing, the error goes to BaseLayoutHelper.logError and input is
 * disabled with setInputEnabled(false), so the stored initialValue does not change the outcome.
 */
package unnamed;

import com.lanrovan.android.loginregistersdk.activity.LrSetPwdActivity;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public final class SetPasswordErrorListener extends WacErrorListener {
   public final int initialValue;
   public final LrSetPwdActivity activity;

   public SetPasswordErrorListener(LrSetPwdActivity activity, int initialValue) {
      this.initialValue = initialValue;
      this.activity = activity;
   }

   public final void onErrorResponse(WacError error) {
      int initialValue = this.initialValue;
      LrSetPwdActivity activity = this.activity;
      switch(initialValue) {
      case 0:
         // The finishing check keeps a late response from touching an activity that is already
         // closing.
         if (!activity.isFinishing()) {
            BaseLayoutHelper.logError(error);
            int activityState = LrSetPwdActivity.DEFAULT_FLAG;
            activity.setInputEnabled(false);
         }
         break;
      default:
         if (!activity.isFinishing()) {
            BaseLayoutHelper.logError(error);
            int activityState = LrSetPwdActivity.DEFAULT_FLAG;
            activity.setInputEnabled(false);
         }
      }

   }
}
