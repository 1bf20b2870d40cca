/*
 * Handles the reply to a phone-binding request. On success it shows a message containing the
 * formatted phone number; on failure it shows the server's error text or a fallback string
 * resource.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.quarevan.financial.activity.AccBindPhoneActivity;

public final class BindPhoneResponseListener implements Response.Listener<ApiResponse3> {
    public final PhoneBindConfirmListener presenter;

    public BindPhoneResponseListener(PhoneBindConfirmListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResponse(ApiResponse3 response) {
        PhoneBindConfirmListener presenter = this.presenter;
        AccBindPhoneActivity activity = presenter.activity;
        // Checked first so that no message is shown for an activity that is already closing.
        if (activity.isFinishing()) {
            return;

        }
        if (response.isSuccess()) {
            FinanceDbManager.getInstance().showMessage(2131231079, activity.getString(2131821014, ToastUtils2.formatPhone(presenter.phoneNumber)));
        } else {
            // A null or empty errorMsg falls back to a string resource read through the activity.
            String errMsg = TextUtils.isEmpty(response.errorMsg) ? activity.getResources().getString(2131821307) : response.errorMsg;
            FinanceDbManager.getInstance().showErrorToast(errMsg);
        }
    }
}
