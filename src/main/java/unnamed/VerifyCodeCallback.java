/*
 * Handles the reply to a verification-code request started from AccBindPhoneNewAct. Neither
 * callback does anything once the activity is finishing; otherwise each first dismisses the
 * loading dialog. onDone parses the reply as JSON and branches on its status string. Success shows
 * a message and restarts the activity's countdown, statuses 2890 and 2899 open a CaptchaDialog,
 * statuses 7001, 7002, 7003, 7006 and 7007 open the activity's confirm dialog, and anything else
 * shows an error toast. The phone, scene, code and both flags from the constructor are passed on
 * to those messages and dialogs.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarevan.financial.activity.AccBindPhoneNewAct;

public final class VerifyCodeCallback implements ResultCallback {
    public final AccBindPhoneNewAct activity;
    public final String bindCode;
    public final String bindScene;
    public final boolean isNewBind;
    public final boolean isPwdFlow;
    public final String phone;

    public VerifyCodeCallback(AccBindPhoneNewAct accBindPhoneNewAct, String phoneNumber, String scene, String code, boolean newBind, boolean pwdFlow) {
        this.activity = accBindPhoneNewAct;
        this.isNewBind = newBind;
        this.phone = phoneNumber;
        this.isPwdFlow = pwdFlow;
        this.bindScene = scene;
        this.bindCode = code;
    }

    @Override
    public final void onError(ApiError apiError) {
        if (!this.activity.isFinishing()) {
            this.activity.dismissDialog(this.activity.loadingDialog);
            // The fixed failure text is used when apiError is null or its message is empty.
            String message = (apiError == null || TextUtils.isEmpty(apiError.errorMessage)) ? "获取验证码失败，请稍后尝试" : apiError.errorMessage;
            FinanceDbManager.getInstance().showErrorToast(message);
        }
    }

    @Override
    public final void onDone(String response) {
        if (!this.activity.isFinishing()) {
            this.activity.dismissDialog(this.activity.loadingDialog);
            // An empty reply shows the fixed failure text without any parsing.
            if (TextUtils.isEmpty(response)) {
                FinanceDbManager.getInstance().showErrorToast("获取验证码失败，请稍后尝试");
                return;
            }
            JsonObject json = new JsonParser().parse(response).getAsJsonObject();
            if (json == null) {
                FinanceDbManager.getInstance().showErrorToast("获取验证码失败，请稍后尝试");
                return;
            }
            // The status is compared as a string, case-insensitively, so the numeric codes below
            // are matched through Integer.toString.
            String status = json.get("status").getAsString();
            if ("success".equalsIgnoreCase(status)) {
                FinanceDbManager instance = FinanceDbManager.getInstance();
                int drawableId = 2131231079;
                AccBindPhoneNewAct accBindPhoneNewAct = this.activity;
                boolean newBind = this.isNewBind;
                int textId = 2131821013;
                // isNewBind picks one of two string resources, which is filled with the phone
                // formatted by ToastUtils2.formatPhone and shown with the drawable id above.
                if (newBind) {
                    textId = 2131821014;
                }
                instance.showMessage(drawableId, accBindPhoneNewAct.getString(textId, ToastUtils2.formatPhone(this.phone)));
                // The countdown is reset before it is started again on each successful request.
                this.activity.countDownTimer.reset();
                this.activity.countDownTimer.start();
                return;
            }
            // The error text is msg when present and non-empty, otherwise the fixed failure text;
            // for {"status":"7100","msg":"","data":{}} no code below matches, so the fixed text is
            // toasted.
            String message = json.has("msg") ? json.get("msg").getAsString() : "获取验证码失败，请稍后尝试";
            if (TextUtils.isEmpty(message)) {
                message = "获取验证码失败，请稍后尝试";
            }
            JsonObject data = json.getAsJsonObject("data");
            String tips;
            // Without a data object no status code is checked, so even a captcha status only shows
            // the toast.
            if (data == null) {
                FinanceDbManager.getInstance().showErrorToast(message);
            } else if (Integer.toString(2890).equalsIgnoreCase(status)) {
                FinanceDbManager.getInstance().showErrorToast(message);
                tips = data.get("tips").getAsString();
                CaptchaDialog captchaDialog = new CaptchaDialog(this.activity.activity, new CaptchaVerifyCallback(this.activity, this.isNewBind, this.isPwdFlow, tips));
                if (!TextUtils.isEmpty(tips)) {
                    captchaDialog.phone = tips;
                    captchaDialog.refreshCaptcha();
                }
                captchaDialog.show();
            } else if (Integer.toString(2899).equalsIgnoreCase(status)) {
                FinanceDbManager.getInstance().showErrorToast(message);
                tips = data.get("tips").getAsString();
                CaptchaDialog captchaDialog = new CaptchaDialog(this.activity.activity, new CaptchaVerifyCallback(this.activity, this.isNewBind, this.isPwdFlow, tips));
                if (!TextUtils.isEmpty(tips)) {
                    captchaDialog.phone = tips;
                    captchaDialog.refreshCaptcha();
                }
                captchaDialog.show();
            } else if (!Integer.toString(7001).equalsIgnoreCase(status) && !Integer.toString(7002).equalsIgnoreCase(status)) {
                // Statuses 7003, 7006 and 7007 open the confirm dialog with data.scenceTips and a
                // final false argument, with no toast; other unmatched codes only toast the
                // message.
                if (Integer.toString(7003).equalsIgnoreCase(status) || Integer.toString(7006).equalsIgnoreCase(status) || Integer.toString(7007).equalsIgnoreCase(status)) {
                    tips = data.get("scenceTips").getAsString();
                    AccBindPhoneNewAct accBindPhoneNewAct = this.activity;
                    AccBindPhoneNewAct.showConfirmDialog(accBindPhoneNewAct, tips, this.bindScene, this.bindCode, this.isNewBind, false);
                    return;
                }
                FinanceDbManager.getInstance().showErrorToast(message);
            } else {
                // Statuses 7001 and 7002 land here and open the confirm dialog with a final true
                // argument, with no toast.
                tips = data.get("scenceTips").getAsString();
                AccBindPhoneNewAct accBindPhoneNewAct = this.activity;
                AccBindPhoneNewAct.showConfirmDialog(accBindPhoneNewAct, tips, this.bindScene, this.bindCode, this.isNewBind, true);
            }
        }
    }
}
