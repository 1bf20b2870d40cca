/*
 * Handles a successful registration response by returning the new accounts to the caller and
 * closing the password screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.activity.LrSetPwdActivity;

public final class RegisterSuccessListener implements Response.Listener {

    public final LrSetPwdActivity mActivity;

    public RegisterSuccessListener(LrSetPwdActivity lrSetPwdActivity) {
        this.mActivity = lrSetPwdActivity;
    }

    @Override
    public final void onResponse(Object obj) {

        LoginResponse response = (LoginResponse) obj;
        LrSetPwdActivity lrSetPwdActivity = this.mActivity;

        // Skipped when the activity is already finishing, so no toast or result is set on a
        // closing screen.
        if (!lrSetPwdActivity.isFinishing()) {
            ToastUtils2.showToast(R.string.lr_register_success);
            // The accounts travel back as a parcelable list under "extra-key-accounts".
            lrSetPwdActivity.setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra-key-accounts", response.accounts));
            lrSetPwdActivity.finish();
        }
    }
}
