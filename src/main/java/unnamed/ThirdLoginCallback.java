/*
 * Handles a third-party login result for the universal login activity and records the outcome as a
 * tracking event. onDone parses the JSON result: status showLoadingUI shows an error toast and
 * stops; success reports the login and whether a mobile number is still unbound; status 7000 with
 * forceBindTips opens the phone binding screen. onError shows a warning dialog for codes 3002 and
 * 5015 and stops, otherwise shows a toast. Every other path ends by logging the result,
 * third-party type and error text to two event trackers.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarevan.financial.activity.AccBindPhoneNewAct;
import com.quarevan.financial.activity.UniversalLoginActivity;

import java.util.HashMap;

public final class ThirdLoginCallback implements ResultCallback {
    public final UniversalLoginActivity activity;
    public final int loginType;

    public ThirdLoginCallback(UniversalLoginActivity activity, int type) {
        this.activity = activity;
        this.loginType = type;
    }

    @Override
    public final void onDone(String data) {
        int type = this.loginType;
        UniversalLoginActivity activity = this.activity;
        activity.showDialogOnUi(activity.loadingDialog);
        // Malformed JSON or a non-object result throws here, before any tracking.
        JsonObject json = (new JsonParser()).parse(data).getAsJsonObject();
        String status2;
        if (json != null && json.has("status")) {
            status2 = json.get("status").getAsString();
            if ("showLoadingUI".equals(status2)) {
                FinanceDbManager.getInstance().showErrorToast(activity.getString(2131821286));
                return;
            }

            if ("success".equals(status2)) {
                LoginType loginType = LoginType.fromCode(type);
                WacUserInfo account = LoginState.instance.userInfo;
                // True unless the flag is set and a number is present: flag true with an empty
                // number still counts as unbound.
                boolean mobileNotBound = !(account.mobNumBound && !TextUtils.isEmpty(account.mobNum));
                activity.onLoginResult(loginType, mobileNotBound, "");
                // Set after onLoginResult and only on success; other statuses report whichever
                // request type the activity held before.
                activity.loginRequestType = type;
            }

            String bindRequiredCode = Integer.toString(7000);

            if (bindRequiredCode.equals(status2)) {
                JsonObject data1 = json.getAsJsonObject("data");

                String tips;
                // Without forceBindTips a 7000 status opens nothing and only the tracking below
                // runs.
                if (data1.has("forceBindTips")) {
                    tips = data1.get("forceBindTips").getAsString();
                    LoginType type2 = LoginType.fromCode(type);
                    Intent intent = new Intent(activity, AccBindPhoneNewAct.class);
                    intent.putExtra("EXTRA_BIND_MOB_KEY", tips);
                    intent.putExtra("login_type", type2);
                    activity.startActivityForResult(intent, 2);
                }
            }
        }

        HashMap params = new HashMap();

        // A missing status gives result 0 and empty error fields.
        boolean hasStatus = json.has("status");
        String success = "0";
        if (hasStatus) {
            status2 = json.get("status").getAsString();
            if ("success".equals(json.get("status").getAsString())) {
                success = "1";
            }
        } else {
            status2 = "";
        }

        params.put("lc_result", success);

        // success is reused for the type code: 101 maps to 2, 102 to 1, 103 to 3, and anything
        // else to -1.
        switch (activity.loginRequestType) {
            case 101:
                success = "2";
                break;
            case 102:
                success = "1";
                break;
            case 103:
                success = "3";
                break;
            default:
                success = "-1";
        }
        params.put("lc_third_type", success);
        params.put("lc_error_type", status2);
        params.put("lc_error_message", status2);
        // The empty block only waits until no other thread holds the FinanceUtils class lock.
        synchronized (FinanceUtils.class) {
        }
        ApiFactory2.logEventWithParams("LoginThirdResult", params);
        AppUtils2.trackEvent("finance_wcb_login_thirdlogin_result", params);
    }

    @Override
    public final void onError(ApiError apiError) {
        UniversalLoginActivity activity = this.activity;
        activity.showDialogOnUi(activity.loadingDialog);
        // A null error skips the dialog check and gets the default string and empty tracking text.
        if (apiError != null) {
            int errorCode = apiError.errorCode;
            if (errorCode == 3002 || errorCode == 5015) {
                UniversalLoginActivity.showWarningDialog(activity, apiError.errorMessage);
                return;
            }
        }

        String msg = apiError != null && !TextUtils.isEmpty(apiError.errorMessage) ? apiError.errorMessage : activity.getString(2131821274);

        FinanceDbManager.getInstance().showErrorToast(msg);

        // Tracking gets the raw message, which may be empty even when the toast used the default
        // text.
        msg = apiError == null ? "" : apiError.errorMessage;

        HashMap params = new HashMap();
        params.put("lc_result", "0");
        String thirdType;
        switch (activity.loginRequestType) {
            case 101:
                thirdType = "2";
                break;
            case 102:
                thirdType = "1";
                break;
            case 103:
                thirdType = "3";
                break;
            default:
                thirdType = "-1";
        }

        params.put("lc_third_type", thirdType);
        params.put("lc_error_type", msg);
        params.put("lc_error_message", msg);
        synchronized (FinanceUtils.class) {
        }
        ApiFactory2.logEventWithParams("LoginThirdResult", params);

        AppUtils2.trackEvent("finance_wcb_login_thirdlogin_result", params);
    }
}
