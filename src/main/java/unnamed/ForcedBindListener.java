package unnamed;

import com.android.volley.Response;
import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

import org.json.JSONException;

/** Binding a phone number signed the user in: the account of that number becomes the signed-in user. */
public final class ForcedBindListener implements Response.Listener {
    public final String mobNum;
    public final ResultCallback callback;

    public ForcedBindListener(String mobNum, ResultCallback callback) {
        this.mobNum = mobNum;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        ApiResponse4 resp = (ApiResponse4) response;
        if (resp.data == null) {
            AccountMatcher.notifyError(callback, new Error(ToastUtils2.getContext().getString(R.string.lr_data_error)));
            return;
        }
        LrAccountResp accountResp = new LrAccountResp();
        accountResp.updateFromJson(resp.data);
        if (!AccountMatcher.matches(mobNum, accountResp, LoginType.SMS)) {
            AccountMatcher.notifyError(callback, new Error(ToastUtils2.getContext().getString(R.string.lr_UserNotMatch)));
            return;
        }
        try {
            resp.data.put("status", "success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AccountMatcher.notifySuccess(resp.data.toString(), callback);
    }
}
