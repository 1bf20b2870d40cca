/*
 * ResultCallback for two login flows, chosen by mode. Mode 0 (first constructor) handles switching
 * to a saved UserAccount through an AccountSwitchAdapter. Mode 1 (second constructor) handles a
 * login started from UniversalLoginActivity. accountName, extra and target are cast per mode, so
 * the constructor used fixes the types that onDone and onError expect. Both callbacks inspect the
 * server reply, update the cached previous-account values and report the outcome to the UI; mode 1
 * also records result events.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quarevan.financial.SdkInitHelperNew;
import com.quarevan.financial.activity.UniversalLoginActivity;
import com.quarevan.financial.data.bean.UserAccount;
import com.quarevan.financial.module.setting.account.change.AccountSwitchAct;
import com.sensorsdata.analytics.android.sdk.util.ToastUtil;

import java.util.HashMap;

import org.json.JSONObject;

public final class LoginCallback implements ResultCallback {
    /**
     * 0 selects the account-switch branch; any other value (only 1 is ever set) selects the
     * UniversalLoginActivity branch in both callbacks.
     */
    public final int mode;
    public final String accountName;
    /**
     * Holds a UserAccount in mode 0 and a String passed to onLoginResult in mode 1.
     */
    public final Object extra;
    public final Object target;

    public LoginCallback(String accountName, UserAccount userAccount, AccountSwitchAdapter accountSwitchAdapter) {
        this.mode = 0;
        this.accountName = accountName;
        this.extra = userAccount;
        this.target = accountSwitchAdapter;
    }

    public LoginCallback(UniversalLoginActivity universalLoginActivity, String accountName, String extra) {
        this.mode = 1;
        this.target = universalLoginActivity;
        this.accountName = accountName;
        this.extra = extra;
    }

    @Override
    public final void onDone(String response) {
        switch (this.mode) {
            case 0:
                String accountName = this.accountName;
                AccountSwitchAdapter accountSwitchAdapter = (AccountSwitchAdapter) this.target;
                UserAccount userAccount = (UserAccount) this.extra;
                // getClass() makes a null response throw NullPointerException before parsing.
                response.getClass();
                try {
                    JSONObject json = new JSONObject(response);
                    // A missing status key makes getString throw, which lands in the catch and
                    // reports a failure with a null message.
                    boolean equals = "success".equals(json.getString("status"));
                    // Once status is read, the previous account name is saved whether or not the
                    // switch succeeded.
                    EmptyRunnable.putCacheString("finance_previous_account", accountName);
                    if (equals) {
                        // Accounts with isSmsLogin get "sms" and those with isUserNameLogin get
                        // "pwd"; any other account leaves the cached type unchanged.
                        String accountType = userAccount.isSmsLogin() ? "sms" : userAccount.isUserNameLogin() ? "pwd" : "";
                        if (!TextUtils.isEmpty(accountType)) {
                            EmptyRunnable.putCacheString("finance_previous_account_type", accountType);
                        }
                        LoginType loginType = LoginType.fromCode(LoginState.instance.userInfo.loginType);
                        accountSwitchAdapter.getClass();
                        ToastUtils2.setValue(28, loginType.code);
                        // On success, GestureSession is unlocked and the entry under the
                        // gesture-lock key prefix is emptied.
                        GestureSession.INSTANCE.locked = false;
                        FinanceUtils.debugEnabled = true;
                        // The flag is true only when the stored value for 8 is "1", ignoring case;
                        // a null value gives false.
                        FinanceUtils.statusBarDarkFlag = "1".equalsIgnoreCase(AppUtils2.getStoredGestureKey(8));
                        EmptyRunnable.putCacheString(AppUtils2.getGestureLockKeyPrefix(), "");
                        // The switched-to account is added to the cached account list, or
                        // refreshed if already present.
                        UserAccountCache.INSTANCE.accountList.addOrRefresh(UserAccount.createByCurrentUser(accountName));
                        AccountSwitchAct accountSwitchAct = (AccountSwitchAct) accountSwitchAdapter.store;
                        ToastUtil.showShort(accountSwitchAct.getContext(), "账号切换成功");
                        accountSwitchAct.agreed = true;
                        // Action2 for the activity is posted to the main looper with a 1200 ms
                        // delay, after the success toast.
                        new Handler(Looper.getMainLooper()).postDelayed(new Action2(accountSwitchAct, 0), 1200);
                    } else {
                        // For a non-success status, the adapter gets the server msg, and then
                        // loginWithAccount is called with the same account.
                        accountSwitchAdapter.onSwitchFailed(userAccount, json.optString("msg"));
                        ((AccountSwitchAct) accountSwitchAdapter.store).loginWithAccount(userAccount);
                        break;
                    }
                } catch (Exception e) {
                    // Any exception, such as malformed JSON or a missing status, reports failure
                    // with a null message.
                    accountSwitchAdapter.onSwitchFailed(userAccount, null);
                    break;
                }
                break;
            default:
                UniversalLoginActivity universalLoginActivity = (UniversalLoginActivity) this.target;
                // The loading dialog is closed before parsing, so it is dismissed on every
                // outcome, including parse errors.
                universalLoginActivity.dismissDialog(universalLoginActivity.loadingDialog);
                try {
                    JSONObject json = new JSONObject(response);
                    String string = json.getString("status");
                    // On "success", the account is recorded with type "sms", launchers are
                    // notified, onLoginResult receives the login type and extra, and result 1 is
                    // sent to three trackers.
                    if ("success".equals(string)) {
                        EmptyRunnable.putCacheString("finance_previous_account", this.accountName);
                        EmptyRunnable.putCacheString("finance_previous_account_type", "sms");
                        LoginType loginType = LoginType.fromCode(LoginState.instance.userInfo.loginType);
                        SdkInitHelperNew.notifyLaunchers(true);
                        universalLoginActivity.onLoginResult(loginType, false, (String) this.extra);
                        HashMap params = new HashMap();
                        params.put("lc_login_result", "1");
                        AppUtils2.trackEvent("finance_wcb_register_fastlogin_click", params);
                        // waits for any holder of the FinanceUtils class lock
                        synchronized (FinanceUtils.class) {
                        }
                        FinanceUtils.flagHolder.logEvent("LoginLanrovanLoginClick", "1");
                        AppUtils2.trackSingleEvent("finance_wcb_loginwacai_loginbtn_click", "lc_result", "1");
                    } else if ("imgVercode".equals(string)) {
                        FinanceDbManager.getInstance().showErrorToast("登录异常");
                        HashMap params = new HashMap();
                        params.put("lc_login_result", "0");
                        AppUtils2.trackEvent("finance_wcb_register_fastlogin_click", params);
                    } else if ("authFailed".equals(string)) {
                        FinanceDbManager.getInstance().showErrorToast("登录异常");
                        HashMap params = new HashMap();
                        params.put("lc_login_result", "0");
                        AppUtils2.trackEvent("finance_wcb_register_fastlogin_click", params);
                    } else if ("multipleUser".equals(string)) {
                        UniversalLoginActivity.loginWithAccountList(universalLoginActivity, json.getJSONArray("users"), universalLoginActivity.getAccountInput());
                    }
                    // JSON errors are only printed; no result event is logged for them.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
        return;
    }

    @Override
    public final void onError(ApiError apiError) {
        switch (this.mode) {
            case 0:
                Object adapter = this.target;
                // Mode 0 forwards the error message to onSwitchFailed; getClass() makes a null
                // apiError throw here.
                apiError.getClass();
                ((AccountSwitchAdapter) adapter).onSwitchFailed((UserAccount) this.extra, apiError.errorMessage);
                return;
            default:
                Object activity = this.target;
                UniversalLoginActivity universalLoginActivity = (UniversalLoginActivity) activity;
                universalLoginActivity.dismissDialog(universalLoginActivity.loadingDialog);
                // Mode 1 tolerates a null apiError. Codes 3002 and 5015 show a warning dialog and
                // return without logging. Any other error shows its message as a toast when
                // non-empty, and then logs result 0.
                if (apiError != null && (apiError.errorCode == 3002 || apiError.errorCode == 5015)) {
                    UniversalLoginActivity.showWarningDialog((UniversalLoginActivity) activity, apiError.errorMessage);
                    return;
                } else if (apiError != null && !TextUtils.isEmpty(apiError.errorMessage)) {
                    FinanceDbManager.getInstance().showErrorToast(apiError.errorMessage);
                }
                HashMap params = new HashMap();
                params.put("lc_login_result", "0");
                AppUtils2.trackEvent("finance_wcb_register_fastlogin_click", params);
                return;
        }
    }
}
