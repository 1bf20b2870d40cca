/*
 * Handles clicks on the login screen with one listener class, where the type given at construction
 * picks the action. The actions are closing, clearing fields, toggling password visibility,
 * captcha, password login, WeChat and QQ login, switching login mode, sending codes and opening
 * account dropdowns. The same object is also the item listener of the options sheet it builds in
 * case 8. Each branch reads and changes the fields of the shared UniversalLoginActivity. Every
 * branch except case 10 ends by reporting the click to the SensorsData tracker.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.quarevan.financial.activity.BaseActivity;
import com.quarevan.financial.activity.UniversalLoginActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

public final class LoginClickListener2 implements View.OnClickListener, DialogInterface.OnClickListener {
    /**
     * Picks the branch of onClick(View). Values 0 to 14 have their own cases, and any other value
     * clears the account field.
     */
    public final int type;
    /**
     * The activity whose views and state every branch reads and changes.
     */
    public final UniversalLoginActivity activity;

    public LoginClickListener2(UniversalLoginActivity universalLoginActivity, int i) {
        this.type = i;
        this.activity = universalLoginActivity;
    }

    /**
     * A QQ login starts only when the agreement is checked. Without it, the click is tracked and
     * nothing else happens.
     */
    private final void onQqLoginClick(View view) {
        UniversalLoginActivity activity = this.activity;
        if (!activity.isAgreementChecked()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // The loading dialog is shown before loginWithThirdParty is called, so it is already
        // visible when the third-party login starts.
        activity.showDialogOnUi(activity.loadingDialog);
        // 101 is the code passed for this button; the WeChat handler passes 102 instead.
        activity.loginWithThirdParty(101);
        synchronized (EventTracker.class) {
        }
        EventTracker.instance.trackEvent("LoginQQLoginClick");
        EventTracker.trackEvent("finance_wcb_login_qqlogin_click", false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The checks run in a fixed order, and the first one that fails decides the outcome: missing
     * input views, empty account, empty password, an empty captcha while currentAccountName is
     * set, an unchecked agreement, and finally no usable network. The login request is sent only
     * when every check passes.
     */
    private final void onPasswordLoginClick(View view) {
        UniversalLoginActivity activity = this.activity;
        // every failed check falls through to the failure tracking at the end of this block
        done:
        {
            EditText accountEdit;
            if (activity.passwordInput != null && (accountEdit = activity.accountInput) != null) {
                if (TextUtils.isEmpty(accountEdit.getText().toString())) {
                    String message = activity.getString(2131820735);
                    FinanceDbManager.getInstance().showErrorToast(message);
                    AppUtils2.trackEvent("finance_wcb_loginwacai_loginbtn_click", Collections.singletonMap("lc_result", "0"));
                } else if (TextUtils.isEmpty(activity.passwordInput.getText().toString())) {
                    String message = activity.getString(2131820737);
                    FinanceDbManager.getInstance().showErrorToast(message);
                    AppUtils2.trackEvent("finance_wcb_loginwacai_loginbtn_click", Collections.singletonMap("lc_result", "0"));
                } else if (!TextUtils.isEmpty(activity.currentAccountName)
                        && TextUtils.isEmpty(activity.captchaInput.getText().toString())) {
                    String message = activity.getString(2131820736);
                    FinanceDbManager.getInstance().showErrorToast(message);
                    // Besides the error toast, showCaptcha is called so that the captcha appears
                    // along with the message.
                    activity.showCaptcha();
                    AppUtils2.trackEvent("finance_wcb_loginwacai_loginbtn_click", Collections.singletonMap("lc_result", "0"));
                } else if (!activity.isAgreementChecked()) {
                    AppUtils2.trackEvent("finance_wcb_loginwacai_loginbtn_click", Collections.singletonMap("lc_result", "0"));
                } else {
                    // Without a usable network the request is not sent. Control drops to the toast
                    // below and then to the failure tracking at the end of the block.
                    if (AbstractSubscriber2.isNetworkUsable()) {
                        activity.showDialogOnUi(activity.loadingDialog);
                        ToastUtils2.putStoredInt(28, 0);
                        EventTracker.trackEvent("finance_wcb_register_pwdlogin_click", false);
                        // The parameters go into a JSON object, and QueryStringCodec turns them
                        // into the query string of the route URL. The password and captcha are
                        // trimmed; the account comes from getAccountInput.
                        JSONObject params = new JSONObject();
                        String username = activity.getAccountInput();
                        try {
                            params.put("username", username);
                            params.put("password", activity.passwordInput.getText().toString().trim());
                            // currentAccountName is sent as tips. It is the same field whose
                            // presence made the captcha required above.
                            params.put("tips", activity.currentAccountName);
                            params.put("imgVercode", activity.captchaInput.getText().toString().trim());
                            String url = "nt://sdk-user/loginWithUsernameAndPassword?"
                                    .concat(QueryStringCodec.buildQuery(params));
                            // The username is passed to LoginCallback twice, and LoginCallback
                            // receives the outcome of the routed login.
                            ToastUtils2.getRouter(activity).open(activity, url,
                                    new LoginCallback(activity, username, username));
                            // Leaving the block here skips the failure tracking, so a request that
                            // was sent is not counted as a failed click.
                            break done;
                        } catch (JSONException e) {
                            // A JSONException or SdkException also leaves the block, so these
                            // errors are not tracked as failures either.
                            break done;
                        } catch (SdkException e) {
                            e.printStackTrace();
                            break done;
                        }
                    }
                    ToastUtils.showShort(2131820949);
                }
            } else {
                String message = activity.getString(2131820586);
                FinanceDbManager.getInstance().showErrorToast(message);
                AppUtils2.trackEvent("finance_wcb_loginwacai_loginbtn_click", Collections.singletonMap("lc_result", "0"));
            }
            synchronized (EventTracker.class) {
            }
            // Reached only after a failed check or a missing network. It sends the tracker event
            // with value 0, followed by the AppUtils2 failure event.
            EventTracker.instance.trackEventWithValue("LoginLanrovanLoginClick", "0");
            AppUtils2.trackEvent("finance_wcb_loginwacai_loginbtn_click", Collections.singletonMap("lc_result", "0"));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Follows the same steps as onQqLoginClick: an agreement guard, the loading dialog, then
     * loginWithThirdParty, here with code 102 and the WeChat event names.
     */
    private final void onWeChatLoginClick(View view) {
        UniversalLoginActivity activity = this.activity;
        if (!activity.isAgreementChecked()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        activity.showDialogOnUi(activity.loadingDialog);
        activity.loginWithThirdParty(102);
        synchronized (EventTracker.class) {
        }
        EventTracker.instance.trackEvent("LoginWeiXinLoginClick");
        EventTracker.trackEvent("finance_wcb_login_wechatlogin_click", false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /** The sheet of case 8: find the password, or clear the account field for another account. */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The index matches the position in the array passed to setItems in case 8. Only indexes 0
        // and 1 lead to an action here.
        if (which == 0) {
            ToastUtils2.getRouter(activity).open(activity, "nt://sdk-user/forgetPassword", null);
        } else if (which == 1) {
            // Focus is requested before the text is cleared, so the user can type a different
            // account straight away.
            activity.accountInput.requestFocus();
            activity.accountInput.setText("");
        }
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                Activity activity = this.activity;
                // Logs out unless the launching intent carries temp_login set to true. A missing
                // intent counts as false, so the user is logged out, and then the activity
                // finishes.
                if (activity.getIntent() == null || !activity.getIntent().getBooleanExtra("temp_login", false)) {
                    AccountUtils.logout();
                }
                AccountUtils.isLoggedIn();
                activity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 1: {
                UniversalLoginActivity activity = this.activity;
                // The same focus-then-clear step as the default case, applied to the phone field.
                activity.phoneInput.requestFocus();
                activity.phoneInput.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 2: {
                UniversalLoginActivity activity = this.activity;
                // The current look decides the new one: a visible password becomes masked, and a
                // masked one becomes plain text, with the icon changed to match.
                boolean hidden = activity.passwordInput.getTransformationMethod() instanceof PasswordTransformationMethod;
                TextView passwordView = activity.passwordInput;
                if (!hidden) {
                    passwordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    activity.passwordToggleIcon.setImageResource(2131231551);
                } else {
                    passwordView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    activity.passwordToggleIcon.setImageResource(2131231553);
                }
                // postInvalidate schedules a redraw, so the new transformation and icon show at
                // once.
                activity.passwordInput.postInvalidate();
                // keep the cursor at the end of the password
                Editable text = activity.passwordInput.getText();
                if (text != null) {
                    Selection.setSelection(text, text.length());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 3: {
                UniversalLoginActivity activity = this.activity;
                activity.showCaptcha();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 4: {
                UniversalLoginActivity activity = this.activity;
                // Opens the forgot-password route with no callback, then records the click in both
                // trackers.
                ToastUtils2.getRouter(activity).open(activity, "nt://sdk-user/forgetPassword", null);
                synchronized (EventTracker.class) {
                }
                EventTracker.instance.trackEvent("LoginLanrovanForgotPasswordClick");
                EventTracker.trackEvent("finance_wcb_loginwacai_forgotpassword_click", false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 5:
                onPasswordLoginClick(view);
                break;
            case 6:
                onWeChatLoginClick(view);
                break;
            case 7:
                onQqLoginClick(view);
                break;
            case 8: {
                // This listener is passed as the sheet's item listener, so a choice comes back to
                // onClick(DialogInterface, int).
                BaseActivity activity = this.activity;
                new AlertDialog.Builder(activity).setItems(new String[]{"\u627e\u56de\u767b\u5f55\u5bc6\u7801",
                        "\u6362\u4e2a\u8d26\u53f7\u767b\u5f55", "\u8054\u7cfb\u5ba2\u670d"}, this).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 9: {
                UniversalLoginActivity activity = this.activity;
                // XOR with true flips the mode; updateLoginMode() then redraws from the new value.
                activity.smsLoginMode ^= true;
                activity.updateLoginMode();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 10:
                // No tracking call is made here; the view is handed to registerOrLoginWithSMS
                // instead.
                this.activity.registerOrLoginWithSMS(view);
                break;
            case 11: {
                UniversalLoginActivity activity = this.activity;
                // Cases 11 and 12 differ only in the useSmsCode value set before onSendCodeClicked
                // and in the network check of case 12.
                activity.useSmsCode = false;
                activity.onSendCodeClicked();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 12: {
                UniversalLoginActivity activity = this.activity;
                // An SMS code is asked for only while a network is available; the voice code of
                // case 11 needs no check.
                if (AbstractSubscriber2.isNetworkUsable()) {
                    activity.useSmsCode = true;
                    activity.onSendCodeClicked();
                } else {
                    ToastUtils.showShort(2131820949);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 13: {
                UniversalLoginActivity activity = this.activity;
                // Cases 13 and 14 both open the account dropdown. Each anchors it to its own
                // field, the phone field or the account field, and passes that field's current
                // value.
                String phone = activity.getPhoneNumber();
                activity.showAccountDropdown(activity.phoneInput, phone);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 14: {
                UniversalLoginActivity activity = this.activity;
                String username = activity.getAccountInput();
                activity.showAccountDropdown(activity.accountInput, username);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            default: {
                // The account field gets the same focus-then-clear step that case 1 applies to the
                // phone field.
                UniversalLoginActivity activity = this.activity;
                activity.accountInput.requestFocus();
                activity.accountInput.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
        }
    }
}
