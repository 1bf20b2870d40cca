package unnamed;

import android.content.Intent;

import com.android.volley.Response;
import com.lanrovan.android.loginregistersdk.activity.LrSetPwdActivity;
import com.lanrovan.android.loginregistersdk.activity.LrVerifyPhoneActivity;

/** The code checked out: the password is set next (LrSetPwdActivity) with the ticket and the phone number. */
public final class VerifyCodeSuccessListener implements Response.Listener {
    public final LrVerifyPhoneActivity activity;

    public VerifyCodeSuccessListener(LrVerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        if (activity.isFinishing()) {
            return;
        }
        VerifyCodeCheckResponse resp = (VerifyCodeCheckResponse) response;
        Intent intent = new Intent(activity, LrSetPwdActivity.class);
        intent.putExtra("extra-key-tips", resp.tips);
        intent.putExtra("extra-key-mob", activity.phoneNumText.getText().toString().replaceAll(" ", ""));
        intent.putExtra("extra-key-isFindPwd", activity.getIntent().getBooleanExtra("extra-key-isFindPwd", false));
        activity.startActivityForResult(intent, 100);
    }
}
