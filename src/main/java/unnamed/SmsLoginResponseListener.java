/*
 * Turns an SMS-login API reply into a callback result through AccountMatcher. A success with tips
 * becomes an activeR360 reply when allowActivation is set, or an unknown error when it is not. A
 * success without tips needs data, which is loaded into LrAccountResp and must match the account
 * before status "success" is added and the data is forwarded. Business code 2204 becomes an
 * oldUser reply carrying the error message, and any other failure forwards errorMsg as an Error.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

import org.json.JSONException;
import org.json.JSONObject;

public final class SmsLoginResponseListener implements Response.Listener {
    public final String account;
    public final boolean allowActivation;
    public final ResultCallback callback;

    public SmsLoginResponseListener(ResultCallback callback, String account, boolean allowActivation) {
        this.callback = callback;
        this.account = account;
        this.allowActivation = allowActivation;
    }

    @Override
    public final void onResponse(Object response) {
        ApiResponse4 apiResponse4 = (ApiResponse4) response;
        String text;
        if (apiResponse4.isSuccess()) {
            // Tips take priority: a success with non-empty tips never looks at data.
            if (!TextUtils.isEmpty(apiResponse4.tips)) {
                if (!allowActivation) {
                    AccountMatcher.notifyError(callback, new Error(ToastUtils2.getContext().getString(R.string.lr_error_unknown)));
                    return;
                }
                JSONObject activationReply = new JSONObject();
                try {
                    // put with a literal name and a string value does not fail in practice, so
                    // these catches only print the trace.
                    activationReply.put("status", "activeR360");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                text = apiResponse4.tips;
                try {
                    activationReply.put("tips", text);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AccountMatcher.notifySuccess(activationReply.toString(), callback);
            } else if (apiResponse4.data == null) {
                AccountMatcher.notifyError(callback, new Error(ToastUtils2.getContext().getString(R.string.lr_data_error)));
            } else {
                LrAccountResp lrAccountResp = new LrAccountResp();
                lrAccountResp.updateFromJson(apiResponse4.data);
                // A mismatch returns with the UserNotMatch error, so only a matching account gets
                // the success status.
                boolean matched = AccountMatcher.matchesAccount(account, lrAccountResp, LoginType.SMS);
                try {
                    if (matched) {
                        // The status is written into the server's own data object, so the
                        // forwarded JSON is the reply data plus "status".
                        apiResponse4.data.put("status", "success");
                    } else {
                        AccountMatcher.notifyError(callback, new Error(ToastUtils2.getContext().getString(R.string.lr_UserNotMatch)));
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AccountMatcher.notifySuccess(apiResponse4.data.toString(), callback);
            }
        } else if (apiResponse4.businessCode == 2204) {
            JSONObject oldUserReply = new JSONObject();
            try {
                oldUserReply.put("status", "oldUser");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            text = apiResponse4.errorMsg;
            try {
                oldUserReply.put("msg", text);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AccountMatcher.notifySuccess(oldUserReply.toString(), callback);
        } else {
            // The server's errorMsg becomes the Error message unchanged.
            AccountMatcher.notifyError(callback, new Error(apiResponse4.errorMsg));
        }
    }
}
