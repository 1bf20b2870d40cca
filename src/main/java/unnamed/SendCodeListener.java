/*
 * Handles a successful send-code reply in the find-password-by-phone flow. It shows a success
 * toast and opens the phone verification screen, passing the phone number and a find-password
 * flag.
 */
package unnamed;

import android.content.Intent;

import com.android.volley.Response;
import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.activity.LrFindPwdByPhoneActivity;
import com.lanrovan.android.loginregistersdk.activity.LrVerifyPhoneActivity;

public final class SendCodeListener implements Response.Listener {
    public final LrFindPwdByPhoneActivity activity;
    public final String phoneNum;

    @Override
    public final void onResponse(Object data) {
        VerCodeResponse apiResponse = (VerCodeResponse) data;
        LrFindPwdByPhoneActivity activity = this.activity;
        // Nothing happens if the activity is already finishing, so no toast or new screen follows
        // an activity that is closing.
        if (!activity.isFinishing()) {
            ToastUtils2.showToast(R.string.lr_validateCode_send_success);
            Intent intent = new Intent(activity, LrVerifyPhoneActivity.class);
            String phone = this.phoneNum;
            intent.putExtra("extra-key-phoneNum", phone);
            intent.putExtra("extra-key-isFindPwd", true);
            // Request code 100 identifies this result when the verification screen returns to the
            // activity.
            activity.startActivityForResult(intent, 100);
        }
    }

    public SendCodeListener(LrFindPwdByPhoneActivity lrFindPwdByPhoneActivity, String phone) {
        this.activity = lrFindPwdByPhoneActivity;
        this.phoneNum = phone;
    }
}
