package unnamed;

import android.app.Activity;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.quarevan.financial.activity.BaseActivity;
import com.quarevan.financial.activity.UniversalLoginActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One listener serves every control on the login screen; type picks the action in onClick, and
 * each path reports the click to SensorsDataAutoTrackHelper once.
 */
public final class LoginClickListener2 implements View.OnClickListener {
    public final int type;
    public final UniversalLoginActivity activity;

    public LoginClickListener2(UniversalLoginActivity universalLoginActivity, int i) {
        this.type = i;
        this.activity = universalLoginActivity;
    }

    /**
     * QQ login. When canLogin() refuses, only the click is reported; otherwise the login params
     * are prepared before the third-party login starts with code 101.
     */
    private final void onQqLoginClick(View view) {
        UniversalLoginActivity activity = this.activity;
        if (!activity.canLogin()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        activity.prepareLogin(activity.loginParams);
        activity.thirdPartyLogin(101);
        synchronized (EventTracker.class) {
        }
        EventTracker.instance.trackEvent("LoginQQLoginClick");
        CommonUtils.trackClick("finance_wcb_login_qqlogin_click", false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Checks run in order: both edit fields exist, account is non-empty, password is non-empty,
     * the image code is filled when tips is non-empty, canLogin(), then network. Only leaving
     * through break done skips the failure events at the end, and that covers the JSON and
     * encoding exception paths too.
     */
    private final void onPasswordLoginClick(View view) {
        UniversalLoginActivity activity = this.activity;
        // every failed check falls through to the failure tracking at the end of this block
        done:
        {
            EditText accountEdit;
            if (activity.passwordEdit != null && (accountEdit = activity.accountEdit) != null) {
                if (TextUtils.isEmpty(accountEdit.getText().toString())) {
                    String message = activity.getString(2131820735);
                    ToastManager.getInstance().show(message);
                    StatUtils.trackEvent("finance_wcb_loginwacai_loginbtn_click", "lc_result", "0");
                } else if (TextUtils.isEmpty(activity.passwordEdit.getText().toString())) {
                    String message = activity.getString(2131820737);
                    ToastManager.getInstance().show(message);
                    StatUtils.trackEvent("finance_wcb_loginwacai_loginbtn_click", "lc_result", "0");
                } else if (!TextUtils.isEmpty(activity.tips)
                        && TextUtils.isEmpty(activity.imageCodeEdit.getText().toString())) {
                    // Reached only when tips is non-empty and the image code field is empty; a
                    // fresh image code is requested along with the toast.
                    String message = activity.getString(2131820736);
                    ToastManager.getInstance().show(message);
                    activity.refreshImageCode();
                    StatUtils.trackEvent("finance_wcb_loginwacai_loginbtn_click", "lc_result", "0");
                } else if (!activity.canLogin()) {
                    StatUtils.trackEvent("finance_wcb_loginwacai_loginbtn_click", "lc_result", "0");
                } else {
                    if (NetworkUtils.isNetworkAvailable()) {
                        // Login params are prepared before the request is built, and only once
                        // every check above has passed.
                        activity.prepareLogin(activity.loginParams);
                        RouterUtils.reportAction(28, 0);
                        CommonUtils.trackClick("finance_wcb_register_pwdlogin_click", false);
                        JSONObject params = new JSONObject();
                        // The same username goes into the request and into LoginResultCallback, so
                        // both see one value.
                        String username = activity.getUsername();
                        try {
                            params.put("username", username);
                            // Password and image code are trimmed; the username is sent as
                            // getUsername() returns it.
                            params.put("password", activity.passwordEdit.getText().toString().trim());
                            params.put("tips", activity.tips);
                            params.put("imgVercode", activity.imageCodeEdit.getText().toString().trim());
                            // The params become the query string of the router URL; a
                            // QueryEncodeException is printed and the click ends without failure
                            // tracking.
                            String url = "nt://sdk-user/loginWithUsernameAndPassword?"
                                    .concat(QueryUtils.toQueryString(params));
                            RouterUtils.with(activity).open(activity, url,
                                    new LoginResultCallback(activity, username, 6));
                            break done;
                        } catch (JSONException e) {
                            break done;
                        } catch (QueryEncodeException e) {
                            e.printStackTrace();
                            break done;
                        }
                    }
                    // Reached only when the network is unavailable; after the toast, control falls
                    // through to the failure tracking.
                    ToastUtils.showShort(2131820949);
                }
            } else {
                // Either passwordEdit or accountEdit is null.
                String message = activity.getString(2131820586);
                ToastManager.getInstance().show(message);
                StatUtils.trackEvent("finance_wcb_loginwacai_loginbtn_click", "lc_result", "0");
            }
            synchronized (EventTracker.class) {
            }
            EventTracker.instance.trackEventWithValue("LoginLanrovanLoginClick", "0");
            StatUtils.trackEvent("finance_wcb_loginwacai_loginbtn_click", "lc_result", "0");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * WeChat login follows the same steps as QQ login, using code 102.
     */
    private final void onWeChatLoginClick(View view) {
        UniversalLoginActivity activity = this.activity;
        if (!activity.canLogin()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        activity.prepareLogin(activity.loginParams);
        activity.thirdPartyLogin(102);
        synchronized (EventTracker.class) {
        }
        EventTracker.instance.trackEvent("LoginWeiXinLoginClick");
        CommonUtils.trackClick("finance_wcb_login_wechatlogin_click", false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                Activity activity = this.activity;
                // The login is cancelled unless the intent carries temp_login=true; release() and
                // finish() run either way.
                if (activity.getIntent() == null || !activity.getIntent().getBooleanExtra("temp_login", false)) {
                    LoginStateManager.cancelLogin();
                }
                LoginStateManager.release();
                activity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 1: {
                UniversalLoginActivity activity = this.activity;
                activity.phoneEdit.requestFocus();
                activity.phoneEdit.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 2: {
                UniversalLoginActivity activity = this.activity;
                // The old flag decides the new look: a visible password becomes masked, and a
                // masked one becomes plain text, with the icon changed to match.
                boolean hidden = activity.passwordHidden;
                activity.passwordHidden = !hidden;
                TextView passwordView = activity.passwordEdit;
                if (!hidden) {
                    passwordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    activity.passwordToggleIcon.setImageResource(2131231551);
                } else {
                    passwordView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    activity.passwordToggleIcon.setImageResource(2131231553);
                }
                activity.passwordEdit.postInvalidate();
                // keep the cursor at the end of the password
                Editable text = activity.passwordEdit.getText();
                if (text != null) {
                    Selection.setSelection(text, text.length());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 3: {
                UniversalLoginActivity activity = this.activity;
                int mode = UniversalLoginActivity.LOGIN_MODE;
                activity.refreshImageCode();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 4: {
                UniversalLoginActivity activity = this.activity;
                RouterUtils.with(activity).open(activity, "nt://sdk-user/forgetPassword", null);
                synchronized (EventTracker.class) {
                }
                EventTracker.instance.trackEvent("LoginLanrovanForgotPasswordClick");
                CommonUtils.trackClick("finance_wcb_loginwacai_forgotpassword_click", false);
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
                BaseActivity activity = this.activity;
                ActionSheet sheet = new ActionSheet(new String[]{"\u627e\u56de\u767b\u5f55\u5bc6\u7801",
                        "\u6362\u4e2a\u8d26\u53f7\u767b\u5f55", "\u8054\u7cfb\u5ba2\u670d"}, activity.context,
                        new ActivityActionListener(activity, 27));
                // show the sheet unless it is already attached and showing
                if (sheet.sheetView.getParent() == null || !sheet.showing) {
                    ViewGroup sheetView = sheet.sheetView;
                    sheet.showing = true;
                    sheet.container.addView(sheetView);
                    sheet.panel.startAnimation(sheet.showAnimation);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 9: {
                UniversalLoginActivity activity = this.activity;
                // XOR with true flips the flag; updateCheckBox() then redraws from the new value.
                activity.checkBoxChecked ^= true;
                activity.updateCheckBox();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 10:
                // No click report is made here, unlike the other cases; cases 5 to 7 make theirs
                // inside their helper methods.
                this.activity.registerOrLoginWithSMS(view);
                break;
            case 11: {
                UniversalLoginActivity activity = this.activity;
                activity.alternateMode = false;
                activity.updateLoginMode();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 12: {
                UniversalLoginActivity activity = this.activity;
                // Alternate mode is entered only while a network is available; leaving it in case
                // 11 needs no check.
                if (NetworkUtils.isNetworkAvailable()) {
                    activity.alternateMode = true;
                    activity.updateLoginMode();
                } else {
                    ToastUtils.showShort(2131820949);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 13: {
                UniversalLoginActivity activity = this.activity;
                // The input history is shown for the phone field, starting from its current
                // number.
                String phone = activity.getPhoneNumber();
                activity.showInputHistory(activity.phoneInputLayout, phone);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 14: {
                UniversalLoginActivity activity = this.activity;
                // Same as case 13, but for the account field, starting from the current username.
                String username = activity.getUsername();
                activity.showInputHistory(activity.accountInputLayout, username);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            // Any other type, including values above 14, clears the account field and focuses it.
            default: {
                UniversalLoginActivity activity = this.activity;
                activity.accountEdit.requestFocus();
                activity.accountEdit.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
        }
    }
}
