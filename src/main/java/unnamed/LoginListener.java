/*
 * Handles the response to a username login made from UniversalLoginActivity. It dismisses the
 * loading dialog and then checks the first returned account against the entered name. On a match
 * it writes the current user's details into a JSON holder and reads the status back. If the status
 * is "success" it notifies launchers, reports the result to the activity, saves the previous
 * account and logs success events. A missing or mismatched first account shows an error toast and
 * logs failure events instead.
 */
package unnamed;

import com.android.volley.Response;
import com.quarevan.financial.SdkInitHelperNew;
import com.quarevan.financial.activity.UniversalLoginActivity;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginListener implements Response.Listener {
    public final UniversalLoginActivity activity;
    public final String accountName;

    public LoginListener(UniversalLoginActivity activity, String accountName) {
        this.activity = activity;
        this.accountName = accountName;
    }

    @Override
    public final void onResponse(Object result) {
        LoginResponse response = (LoginResponse) result;
        ServiceHub2 serviceHub = FinanceUtils.flagHolder;
        String accountName = this.accountName;
        UniversalLoginActivity activity = this.activity;

        // The dialog is dismissed before either branch runs, so it closes on success and on
        // failure alike.
        activity.dismissDialog(activity.loadingDialog);

        // Only the first account in the response is compared; if it is null, the code goes to the
        // failure branch.
        LrAccountResp accountResp = (LrAccountResp) FinanceUtils.getOrNull(response.accounts, 0);
        // The user details come from LoginState's current userInfo rather than from the response,
        // so the JSON shows whoever LoginState holds at this point.
        if (accountResp != null && AccountMatcher.matchesAccount(accountName, accountResp, LoginType.USERNAME)) {
            WacUserInfo userInfo = LoginState.instance.userInfo;
            ComponentHolder componentHolder = new ComponentHolder(8);
            componentHolder.putJsonField("status", "success");
            componentHolder.putJsonField("account", userInfo.userName);
            componentHolder.putJsonField("mobNum", userInfo.mobNum);
            componentHolder.putJsonField("email", userInfo.email);
            componentHolder.putJsonField("nickName", userInfo.userName);
            componentHolder.putJsonField("uid", userInfo.uid);
            componentHolder.putJsonField("userId", userInfo.getUuid());
            componentHolder.putJsonField("activateEmail", userInfo.emailBound);
            componentHolder.putJsonField("activateSMS", userInfo.mobNumBound);
            componentHolder.putJsonField("lastLoginMethod", LoginType.fromCode(userInfo.loginType));

            String userJson = componentHolder.target.toString();
            String status = "";
            try {
                // The status is read back from the serialised JSON; a JSONException leaves it as
                // an empty string, which skips all the success steps.
                status = new JSONObject(userJson).getString("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if ("success".equals(status)) {
                LoginState loginState = LoginState.instance;
                SdkInitHelperNew.notifyLaunchers(true);
                activity.onLoginResult(LoginType.fromCode(loginState.userInfo.loginType), false, accountName);
                String mobNum = loginState.userInfo.mobNum;
                int captchaCountdownSeconds = UniversalLoginActivity.captchaCountdownSeconds;
                // The saved previous account is the user's mobile number, not the name that was
                // typed in, and its type is stored as "pwd".
                EmptyRunnable.putCacheString("finance_previous_account", mobNum);
                EmptyRunnable.putCacheString("finance_previous_account_type", "pwd");
                synchronized (FinanceUtils.class) {
                }
                // Success is logged as "1" to both the service hub and the tracker, matching the
                // "0" logged on failure.
                serviceHub.logEvent("LoginLanrovanLoginClick", "1");
                AppUtils2.trackSingleEvent("finance_wcb_loginwacai_loginbtn_click", "lc_result", "1");
            }
        } else {
            // The error toast text comes from a string resource on the activity.
            FinanceDbManager.getInstance().showErrorToast(activity.getString(2131821287));
            synchronized (FinanceUtils.class) {
            }
            serviceHub.logEvent("LoginLanrovanLoginClick", "0");
            AppUtils2.trackSingleEvent("finance_wcb_loginwacai_loginbtn_click", "lc_result", "0");
        }
    }
}
