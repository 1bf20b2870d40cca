package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarevan.financial.activity.AccBindPhoneNewAct;

/**
 * Handles the response to a verification-code request on the phone-binding screen. Every branch
 * does nothing once the activity is finishing.
 */
public final class VerifyCodeCallback implements ResultCallback {
    public final AccBindPhoneNewAct activity;
    public final String bindCode;
    public final String bindScene;
    public final boolean isNewBind;
    public final boolean isPwdFlow;
    public final String phone;

    public VerifyCodeCallback(AccBindPhoneNewAct accBindPhoneNewAct, String str, String str2, String str3, boolean z, boolean z2) {
        this.activity = accBindPhoneNewAct;
        this.isNewBind = z;
        this.phone = str;
        this.isPwdFlow = z2;
        this.bindScene = str2;
        this.bindCode = str3;
    }

    @Override
    public final void onError(ApiError apiError) {
        if (!this.activity.isFinishing()) {
            this.activity.dismissDialog(this.activity.loadingDialog);
            // A null error or an empty message falls back to the default failure text.
            String str = (apiError == null || TextUtils.isEmpty(apiError.errorMessage)) ? "获取验证码失败，请稍后尝试" : apiError.errorMessage;
            FinanceDbManager.getInstance().showErrorToast(str);
        }
    }

    @Override
    public final void onDone(String str) {
        if (!this.activity.isFinishing()) {
            this.activity.dismissDialog(this.activity.loadingDialog);
            if (TextUtils.isEmpty(str)) {
                FinanceDbManager.getInstance().showErrorToast("获取验证码失败，请稍后尝试");
                return;
            }
            // The body must be a JSON object. Other JSON or malformed text makes Gson throw before
            // the null check is reached.
            JsonObject asJsonObject = new JsonParser().parse(str).getAsJsonObject();
            if (asJsonObject == null) {
                FinanceDbManager.getInstance().showErrorToast("获取验证码失败，请稍后尝试");
                return;
            }
            // A missing status field makes get return null, and getAsString then throws.
            String asString = asJsonObject.get("status").getAsString();
            if ("success".equalsIgnoreCase(asString)) {
                FinanceDbManager instance = FinanceDbManager.getInstance();
                int i = 2131231079;
                AccBindPhoneNewAct accBindPhoneNewAct = this.activity;
                boolean z = this.isNewBind;
                int textId = 2131821013;
                // The message resource depends on isNewBind. Both variants take the formatted
                // phone number.
                if (z) {
                    textId = 2131821014;
                }
                instance.showMessage(i, accBindPhoneNewAct.getString(textId, ToastUtils2.formatPhone(this.phone)));
                // The countdown is reset before it starts, so each successful send restarts the
                // timer from its initial state.
                this.activity.countDownTimer.reset();
                this.activity.countDownTimer.start();
                return;
            }
            // An absent or empty msg falls back to the default failure text.
            String str2 = asJsonObject.has("msg") ? asJsonObject.get("msg").getAsString() : "获取验证码失败，请稍后尝试";
            if (TextUtils.isEmpty(str2)) {
                str2 = "获取验证码失败，请稍后尝试";
            }
            JsonObject asJsonObject2 = asJsonObject.getAsJsonObject("data");
            String asString2;
            // Without a data object only the message is shown, and the status codes below are not
            // examined.
            if (asJsonObject2 == null) {
                FinanceDbManager.getInstance().showErrorToast(str2);
            } else if (Integer.toString(2890).equalsIgnoreCase(asString)) {
                FinanceDbManager.getInstance().showErrorToast(str2);
                asString2 = asJsonObject2.get("tips").getAsString();
                CaptchaDialog captchaDialog = new CaptchaDialog(this.activity.activity, new CaptchaVerifyCallback(this.activity, this.isNewBind, this.isPwdFlow, asString2));
                if (!TextUtils.isEmpty(asString2)) {
                    captchaDialog.phone = asString2;
                    captchaDialog.refreshCaptcha();
                }
                captchaDialog.show();
            } else if (Integer.toString(2899).equalsIgnoreCase(asString)) {
                FinanceDbManager.getInstance().showErrorToast(str2);
                asString2 = asJsonObject2.get("tips").getAsString();
                CaptchaDialog captchaDialog2 = new CaptchaDialog(this.activity.activity, new CaptchaVerifyCallback(this.activity, this.isNewBind, this.isPwdFlow, asString2));
                if (!TextUtils.isEmpty(asString2)) {
                    captchaDialog2.phone = asString2;
                    captchaDialog2.refreshCaptcha();
                }
                captchaDialog2.show();
            } else if (!Integer.toString(7001).equalsIgnoreCase(asString) && !Integer.toString(7002).equalsIgnoreCase(asString)) {
                if (Integer.toString(7003).equalsIgnoreCase(asString) || Integer.toString(7006).equalsIgnoreCase(asString) || Integer.toString(7007).equalsIgnoreCase(asString)) {
                    asString2 = asJsonObject2.get("scenceTips").getAsString();
                    AccBindPhoneNewAct accBindPhoneNewAct = this.activity;
                    AccBindPhoneNewAct.showConfirmDialog(accBindPhoneNewAct, asString2, this.bindScene, this.bindCode, this.isNewBind, false);
                    return;
                }
                FinanceDbManager.getInstance().showErrorToast(str2);
            } else {
                asString2 = asJsonObject2.get("scenceTips").getAsString();
                AccBindPhoneNewAct accBindPhoneNewAct = this.activity;
                AccBindPhoneNewAct.showConfirmDialog(accBindPhoneNewAct, asString2, this.bindScene, this.bindCode, this.isNewBind, true);
            }
        }
    }
}
