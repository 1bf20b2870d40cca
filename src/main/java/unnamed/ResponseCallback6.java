/*
 * Acts as one ResultCallback for several requests, with kind choosing what onDone and onError do.
 * Kinds 0 and 1 finish phone binding, 2 delivers registration agreements, 3 and 4 report whether a
 * response code is 0, 5 sends a stored request with added headers, and any other kind handles a
 * password login. target and extra carry the objects each kind needs and are cast on use, so the
 * kind must match the types passed in.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.finance.sdk.home.module.home.base.view.HomeSearchToolbar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarevan.financial.activity.AccBindPhoneActivity;
import com.quarevan.financial.activity.AccBindPhoneNewAct;
import com.quarevan.financial.R;
import com.quarevan.financial.SdkInitHelperNew;
import com.quarevan.financial.activity.UniversalLoginActivity;
import com.quarevan.financial.net.bean.hive.RegisterAgreements;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

import java.io.Serializable;

import org.json.JSONObject;

public final class ResponseCallback6 implements ResultCallback {
    /**
     * Switch key for onDone and onError; every value other than 0 to 5 falls to the password-login
     * branch.
     */
    public final int kind;
    /**
     * By kind: mobile number string (0, 1), Activity (2), ToggleListener (3), DispatchHandler (4),
     * WacError (5), username (default).
     */
    public final Object target;
    /**
     * By kind: AccBindPhoneActivity (0), AccBindPhoneNewAct (1), TaggedCallback (2), a Context
     * that is an Activity (3, 4), LoginErrorListener (5), UniversalLoginActivity (default).
     */
    public final Object extra;

    public ResponseCallback6(int kindIndex, Object target, Object extra) {
        this.kind = kindIndex;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Same fields as the other constructor with the arguments in a different order; target is
     * typed Serializable.
     */
    public ResponseCallback6(Object extra, Serializable target, int kindIndex) {
        this.kind = kindIndex;
        this.extra = extra;
        this.target = target;
    }

    private void handleBindPhoneResponse(String response) {
        AccBindPhoneActivity activity = (AccBindPhoneActivity) this.extra;
        JsonObject json = null;
        try {
            json = new JsonParser().parse(response).getAsJsonObject();
        } catch (RuntimeException e) {
            // An unreadable or non-object body is reported as a failed bind below.
        }
        
        // Only a JSON object whose status is exactly "success" counts as success. Anything else
        // calls reportBindMobileOk with an empty message and closes the loading dialog.
        if (json == null || !json.has("status") || !"success".equals(json.get("status").getAsString())) {
            AccBindPhoneActivity.reportBindMobileOk(activity, "");
            activity.dismissDialog(activity.loadingDialog);
            return;
        }

        String mobile = (String) this.target;
        int animOut = AccBindPhoneActivity.DEFAULT_STATE;
        // Stores the mobile number and the value 1 through ToastUtils2 before finishing with
        // RESULT_OK.
        ToastUtils2.putString(10, mobile);
        ToastUtils2.putInt(31, 1);
        activity.setResult(Activity.RESULT_OK, null);
        activity.finish();
        
        synchronized (FinanceUtils.class) {
        }
        FinanceUtils.flagHolder.logEvent("BindMobileOKClick", "1");
        AppUtils2.trackSingleEvent("finance_wcb_bindmobile_ok_click", "lc_result", "1");
        
        activity.dismissDialog(activity.loadingDialog);
    }

    private void handleBindPhoneNewResponse(String response) {
        AccBindPhoneNewAct activity = (AccBindPhoneNewAct) this.extra;
        // Nothing is done for a finishing activity, not even closing the dialog.
        if (activity.isFinishing()) return;

        activity.dismissDialog(activity.loadingDialog);
        
        if (TextUtils.isEmpty(response)) {
            FinanceDbManager.getInstance().showErrorToast("绑定失败，请稍后尝试");
            return;
        }

        JsonObject json = new JsonParser().parse(response).getAsJsonObject();
        if (json == null) {
            FinanceDbManager.getInstance().showErrorToast("绑定失败，请稍后尝试");
            return;
        }

        // A missing status becomes the empty string, which matches none of the checks below.
        String status = json.has("status") ? json.get("status").getAsString() : "";
        
        // 成功
        if ("success".equalsIgnoreCase(status)) {
            ToastUtils2.putString(10, (String) this.target);
            ToastUtils2.putInt(31, 1);
            activity.setResult(Activity.RESULT_OK, null);
            activity.finish();
            
            synchronized (FinanceUtils.class) {
            }
            FinanceUtils.flagHolder.logEvent("BindMobileOKClick", "1");
            AppUtils2.trackSingleEvent("finance_wcb_bindmobile_ok_click", "lc_result", "1");
            return;
        }

        // 失败
        String message = "绑定失败，请稍后尝试";
        if (json.has("msg")) {
            message = json.get("msg").getAsString();
            if (TextUtils.isEmpty(message)) {
                message = "绑定失败，请稍后尝试";
            }
        }

        JsonObject data = json.getAsJsonObject("data");
        // Without a data object, the message is shown as a toast even for the 7xxx codes.
        if (data == null) {
            FinanceDbManager.getInstance().showErrorToast(message);
            return;
        }

        // Codes 7001 and 7002 open the dialog with true, and 7003, 7006 and 7007 with false, each
        // showing data's scenceTips. Other statuses show the message toast.
        if (Integer.toString(7001).equalsIgnoreCase(status) || 
            Integer.toString(7002).equalsIgnoreCase(status)) {
            
            AccBindPhoneNewAct.showDialog(activity, data.get("scenceTips").getAsString(), true);
        } else if (Integer.toString(7003).equalsIgnoreCase(status) || 
                   Integer.toString(7006).equalsIgnoreCase(status) || 
                   Integer.toString(7007).equalsIgnoreCase(status)) {
            
            AccBindPhoneNewAct.showDialog(activity, data.get("scenceTips").getAsString(), false);
        } else {
            FinanceDbManager.getInstance().showErrorToast(message);
        }
    }

    private void ignoreErrorAlt(ApiError error) {
    }

    private void ignoreError(ApiError error) {
    }

    @Override
    public void onDone(String response) {
        switch (this.kind) {
            case 0:
                handleBindPhoneResponse(response);
                return;
            case 1:
                handleBindPhoneNewResponse(response);
                return;
            case 2:
                // Nothing is delivered to a finishing activity. Otherwise the view receives
                // converted agreements, or null when the list is missing or empty.
                if (!((Activity) this.target).isFinishing()) {
                    RegisterAgreements registerAgreements = ApiConfig.parseAgreements(response);
                    boolean hasAgreements = registerAgreements != null
                            && registerAgreements.getAgreements() != null
                            && !registerAgreements.getAgreements().isEmpty();
                    TaggedCallback agreementsView = (TaggedCallback) this.extra;
                    if (hasAgreements) {
                        agreementsView.handleResult(ServiceHub.fromAgreements(registerAgreements));
                        return;
                    } else {
                        agreementsView.handleResult(null);
                        return;
                    }
                }
                return;
            case 3:
                // The listener receives true only when code is 0. A parse failure or a missing
                // code throws inside the try and is swallowed, so the listener is not called.
                if (((ToggleListener) this.target) != null && !((Activity) ((Context) this.extra)).isFinishing()) {
                    try {
                        JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                        ((ToggleListener) this.target).onResult(jsonObject.get("code").getAsInt() == 0);
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            case 4:
                if (((DispatchHandler) this.target) != null && !((Activity) ((Context) this.extra)).isFinishing()) {
                    try {
                        // Only the null check uses target; the result goes to
                        // HomeSearchToolbar.reportLoginSource.
                        HomeSearchToolbar.reportLoginSource(new JsonParser().parse(response).getAsJsonObject().get("code").getAsInt() == 0);
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            case 5:
                LoginErrorListener loginErrorListener = (LoginErrorListener) this.extra;
                WacRequest request = loginErrorListener.request;
                // Adds an access-token header from the token provider's app key and a new trace
                // id, then queues the listener's stored request. A null request is skipped.
                if (request != null) {
                    request.addHeaders(java.util.Collections.singletonMap("X-Access-Token", ((ParseUtils) AppContext.getInstance().getTokenProvider()).getAppKey()));
                    loginErrorListener.request.addHeaders(java.util.Collections.singletonMap("X-Trace-Id", SessionHolder.getInstance().createTraceId()));
                    VolleyTools.getDefaultRequestQueue().add(loginErrorListener.request);
                    return;
                }
                return;
            default:
                String username = (String) this.target;
                UniversalLoginActivity activity = (UniversalLoginActivity) this.extra;
                // The loading dialog is closed before parsing, so a failed parse still leaves it
                // closed.
                activity.dismissDialog(activity.loadingDialog);
                try {
                    JSONObject json = new JSONObject(response);
                    String status = json.getString("status");
                    
                    // On success, stores the username and the account type "pwd", notifies
                    // launchers, and passes the login type from the shared LoginState to
                    // onLoginResult.
                    if ("success".equals(status)) {
                        int accountType = UniversalLoginActivity.captchaCountdownSeconds;
                        EmptyRunnable.putCacheString("finance_previous_account", username);
                        EmptyRunnable.putCacheString("finance_previous_account_type", "pwd");
                        
                        LoginState state = LoginState.FeatureToggle.instance;
                        SdkInitHelperNew.notifyLaunchers(true);
                        activity.onLoginResult(LoginType.fromCode(state.userInfo.loginType), false, username);
                        
                        synchronized (FinanceUtils.class) {
                        }
                        FinanceUtils.flagHolder.logEvent("LoginLanrovanLoginClick", "1");
                        AppUtils2.trackSingleEvent("finance_wcb_loginwacai_loginbtn_click", "lc_result", "1");
                        return;
                    }
                    
                    // A status asking for an image code stores tips when present, shows the
                    // captcha error message and opens the captcha.
                    if ("imgVercode".equals(status)) {
                        if (json.has("tips")) {
                            activity.currentAccountName = json.getString("tips");
                        }
                        FinanceDbManager db = FinanceDbManager.getInstance();
                        db.showMessage(R.drawable.finance_icon_hint_face, FinanceDbManager.getAppContext().getResources().getString(R.string.finance_string_captcha_error));
                        
                        activity.showCaptcha();
                        return;
                    }
                    
                    // Here the captcha opens only when tips are present, and a msg is shown as a
                    // toast.
                    if ("authFailed".equals(status)) {
                        if (json.has("tips")) {
                            activity.currentAccountName = json.getString("tips");
                            activity.showCaptcha();
                        }
                        if (json.has("msg")) {
                            FinanceDbManager.getInstance().showErrorToast(json.getString("msg"));
                        }
                        AppUtils2.trackSingleEvent("finance_wcb_loginwacai_loginbtn_click", "lc_result", "0");
                        return;
                    }
                    
                    // Several matching accounts are passed to the account-list login; any other
                    // status is ignored.
                    if ("multipleUser".equals(status)) {
                        UniversalLoginActivity.loginWithAccountList(activity, json.getJSONArray("users"), activity.getAccountInput());
                    }
                    
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    @Override
    public void onError(ApiError apiError) {
        String message;
        switch (this.kind) {
            case 0:
                AccBindPhoneActivity activity = (AccBindPhoneActivity) this.extra;
                activity.dismissDialog(activity.loadingDialog);
                // A null apiError falls back to a resource string; a present error passes its
                // errorMessage as is, even if empty.
                message = apiError != null ? apiError.errorMessage : activity.getResources().getString(R.string.finanace_system_error_please_waiting);
                AccBindPhoneActivity.reportBindMobileOk(activity, message);
                return;
            case 1:
                AccBindPhoneNewAct activity2 = (AccBindPhoneNewAct) this.extra;
                // Uses the fixed fallback text unless apiError has a non-empty message; nothing is
                // shown for a finishing activity.
                if (!activity2.isFinishing()) {
                    activity2.dismissDialog(activity2.loadingDialog);
                    message = "绑定失败，请稍后尝试";
                    if (apiError != null && !TextUtils.isEmpty(apiError.errorMessage)) {
                        message = apiError.errorMessage;
                    }
                    FinanceDbManager.getInstance().showErrorToast(message);
                    return;
                }
                return;
            case 2:
                if (!((Activity) this.target).isFinishing()) {
                    ((TaggedCallback) this.extra).handleResult(null);
                    return;
                }
                return;
            case 3:
            case 4:
                return;
            case 5:
                ((LoginErrorListener) this.extra).onErrorResponse((WacError) this.target);
                return;
            default:
                UniversalLoginActivity activity3 = (UniversalLoginActivity) this.extra;
                activity3.dismissDialog(activity3.loadingDialog);
                
                // A toast appears only for a non-empty message, but the failed-login event is
                // logged either way.
                if (apiError != null && !TextUtils.isEmpty(apiError.errorMessage)) {
                    FinanceDbManager.getInstance().showErrorToast(apiError.errorMessage);
                }
                
                synchronized (FinanceUtils.class) {
                }
                FinanceUtils.flagHolder.logEvent("LoginLanrovanLoginClick", "0");
                AppUtils2.trackSingleEvent("finance_wcb_loginwacai_loginbtn_click", "lc_result", "0");
                return;
        }
    }
}
