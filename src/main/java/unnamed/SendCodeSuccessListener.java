package unnamed;

import com.android.volley.Response;
import com.lanrovan.android.loginregistersdk.R;

/** The register screen's code was sent: shown, and the screen goes on to the code check. */
public final class SendCodeSuccessListener implements Response.Listener {
    public final CodeSendCallback activity;
    public final String phoneNum;

    public SendCodeSuccessListener(CodeSendCallback activity, String phoneNum) {
        this.activity = activity;
        this.phoneNum = phoneNum;
    }

    @Override
    public void onResponse(Object response) {
        ToastUtils2.showToast(R.string.lr_validateCode_send_success);
        activity.onCodeSent(true);
    }
}
